package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The IdentityProvider entity.
 */
@XmlType(name = "IdentityProviderType")
public class IdentityProviderType extends ManagedObjectType {
}
