package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The InterfaceTag entity.
 */
@XmlType(name = "InterfaceTagType")
public class InterfaceTagType extends ManagedObjectType {
}
