package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The PrivateKey entity.
 */
@XmlType(name = "PrivateKeyType")
public class PrivateKeyType extends ManagedObjectType {
}
