package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The WorkQueue entity.
 */
@XmlType(name = "WorkQueueType")
public class WorkQueueType extends ManagedObjectType {
}
