package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The ClusterProperty entity.
 */
@XmlType(name = "ClusterPropertyType")
public class ClusterPropertyType extends ManagedObjectType {
}
