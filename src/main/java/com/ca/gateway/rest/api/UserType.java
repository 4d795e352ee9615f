package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The User entity.
 */
@XmlType(name = "UserType")
public class UserType extends ManagedObjectType {
}
