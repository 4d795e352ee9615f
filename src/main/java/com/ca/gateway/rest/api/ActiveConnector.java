package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The ActiveConnector entity.
 */
@XmlType(name = "ActiveConnector")
public class ActiveConnector extends ManagedObjectType {
}
