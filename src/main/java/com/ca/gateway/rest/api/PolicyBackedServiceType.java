package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The PolicyBackedService entity.
 */
@XmlType(name = "PolicyBackedServiceType")
public class PolicyBackedServiceType extends ManagedObjectType {
}
