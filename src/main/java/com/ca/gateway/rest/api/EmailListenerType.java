package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The EmailListener entity.
 */
@XmlType(name = "EmailListenerType")
public class EmailListenerType extends ManagedObjectType {
}
