package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The StoredPassword entity.
 */
@XmlType(name = "StoredPasswordType")
public class StoredPasswordType extends ManagedObjectType {
}
