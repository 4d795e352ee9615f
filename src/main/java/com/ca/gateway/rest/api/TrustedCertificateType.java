package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The TrustedCertificate entity.
 */
@XmlType(name = "TrustedCertificateType")
public class TrustedCertificateType extends ManagedObjectType {
}
