package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The ResourceDocument entity.
 */
@XmlType(name = "ResourceDocumentType")
public class ResourceDocumentType extends ManagedObjectType {
}
