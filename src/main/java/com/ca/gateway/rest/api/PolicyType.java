package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The Policy entity.
 */
@XmlType(name = "PolicyType")
public class PolicyType extends ManagedObjectType {
}
