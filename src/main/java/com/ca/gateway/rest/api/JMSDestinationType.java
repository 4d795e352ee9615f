package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The JMSDestination entity.
 */
@XmlType(name = "JMSDestinationType")
public class JMSDestinationType extends ManagedObjectType {
}
