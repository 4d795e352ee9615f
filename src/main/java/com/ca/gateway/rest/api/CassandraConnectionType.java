package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The CassandraConnection entity.
 */
@XmlType(name = "CassandraConnectionType")
public class CassandraConnectionType extends ManagedObjectType {
}
