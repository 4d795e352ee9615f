package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The ServiceAlias entity.
 */
@XmlType(name = "ServiceAliasType")
public class ServiceAliasType extends ManagedObjectType {
}
