package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The SampleMessage entity.
 */
@XmlType(name = "SampleMessageType")
public class SampleMessageType extends ManagedObjectType {
}
