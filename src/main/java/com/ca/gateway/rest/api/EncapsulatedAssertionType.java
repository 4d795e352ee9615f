package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The EncapsulatedAssertion entity.
 */
@XmlType(name = "EncapsulatedAssertionType")
public class EncapsulatedAssertionType extends ManagedObjectType {
}
