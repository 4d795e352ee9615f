package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The RevocationCheckingPolicy entity.
 */
@XmlType(name = "RevocationCheckingPolicyType")
public class RevocationCheckingPolicyType extends ManagedObjectType {
}
