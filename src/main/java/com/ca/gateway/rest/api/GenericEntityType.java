package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The GenericEntity entity.
 */
@XmlType(name = "GenericEntityType")
public class GenericEntityType extends ManagedObjectType {
}
