package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The Service entity.
 */
@XmlType(name = "ServiceType")
public class ServiceType extends ManagedObjectType {
}
