package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlType;

/**
 * The SiteMinderConfiguration entity.
 */
@XmlType(name = "SiteMinderConfigurationType")
public class SiteMinderConfigurationType extends ManagedObjectType {
}
