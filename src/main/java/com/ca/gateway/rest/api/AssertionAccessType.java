package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The AssertionSecurityZone entity.
 */
@XmlType(name = "AssertionAccessType")
public class AssertionAccessType extends ManagedObjectType {
}
