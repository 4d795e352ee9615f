package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The ServerModuleFile entity.
 */
@XmlType(name = "ServerModuleFileType")
public class ServerModuleFileType extends ManagedObjectType {
}
