package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The Group entity.
 */
@XmlType(name = "GroupType")
public class GroupType extends ManagedObjectType {
}
