package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The CustomKeyValue entity.
 */
@XmlType(name = "CustomKeyValueType")
public class CustomKeyValueType extends ManagedObjectType {
}
