/**
 * The management API's XML model (namespace in {@link com.ca.gateway.rest.api.ObjectFactory#NAMESPACE}), the
 * client of its calls and the templating of bundles.
 */
@XmlSchema(namespace = ObjectFactory.NAMESPACE, elementFormDefault = XmlNsForm.QUALIFIED,
        xmlns = @XmlNs(prefix = "l7", namespaceURI = ObjectFactory.NAMESPACE))
package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
