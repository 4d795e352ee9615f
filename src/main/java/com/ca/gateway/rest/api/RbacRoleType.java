package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The Role entity.
 */
@XmlType(name = "RbacRoleType")
public class RbacRoleType extends ManagedObjectType {
}
