package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The SecurityZone entity.
 */
@XmlType(name = "SecurityZoneType")
public class SecurityZoneType extends ManagedObjectType {
}
