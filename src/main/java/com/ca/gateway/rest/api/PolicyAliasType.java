package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The PolicyAlias entity.
 */
@XmlType(name = "PolicyAliasType")
public class PolicyAliasType extends ManagedObjectType {
}
