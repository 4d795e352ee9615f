package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The ListenPort entity.
 */
@XmlType(name = "ListenPortType")
public class ListenPortType extends ManagedObjectType {
}
