package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The JDBCConnection entity.
 */
@XmlType(name = "JDBCConnectionType")
public class JDBCConnectionType extends ManagedObjectType {
}
