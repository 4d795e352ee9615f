package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The HttpConfiguration entity.
 */
@XmlType(name = "HttpConfigurationType")
public class HttpConfigurationType extends ManagedObjectType {
}
