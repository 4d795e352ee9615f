package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The SolutionKit entity.
 */
@XmlType(name = "SolutionKitType")
public class SolutionKitType extends ManagedObjectType {
}
