package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The ScheduledTask entity.
 */
@XmlType(name = "ScheduledTaskType")
public class ScheduledTaskType extends ManagedObjectType {
}
