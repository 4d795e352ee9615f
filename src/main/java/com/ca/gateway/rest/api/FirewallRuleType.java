package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The FirewallRule entity.
 */
@XmlType(name = "FirewallRuleType")
public class FirewallRuleType extends ManagedObjectType {
}
