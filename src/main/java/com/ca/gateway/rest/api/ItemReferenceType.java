package com.ca.gateway.rest.api;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.w3c.dom.Element;

/**
 * An Item of the management API: name, id, item type and the Resource that holds the entity.
 */
@XmlRootElement(name = "Item")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemReferenceType", propOrder = {"name", "id", "type", "other", "resource"})
public class ItemReferenceType {

    @XmlElement(name = "Name")
    private String name;

    @XmlElement(name = "Id")
    private String id;

    @XmlElement(name = "Type")
    private String type;

    @XmlAnyElement
    private List<Element> other = new ArrayList<>();

    @XmlElement(name = "Resource")
    private Resource resource;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Resource getResource() {
        return resource;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }

    /**
     * The Resource of an Item: the entity elements it holds, as {@code JAXBElement}s where the element is
     * known, as DOM elements where not.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Resource {

        @XmlAnyElement(lax = true)
        private List<Object> content = new ArrayList<>();

        public List<Object> getActiveConnectorOrAssertionSecurityZoneOrTrustedCertificate() {
            return content;
        }
    }
}
