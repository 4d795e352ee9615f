/*
 * Maps a BundleType element to Java. The Item elements inside the References wrapper become
 * ItemReferenceType objects, and every other child element is kept as a DOM element, so it is
 * written back as it was read.
 */
package com.ca.gateway.rest.api;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

import org.w3c.dom.Element;

/**
 * A Bundle: the Items of its References, and its Mappings kept as they are.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BundleType", propOrder = {"references", "other"})
public class Bundle {

    @XmlElementWrapper(name = "References")
    @XmlElement(name = "Item")
    private List<ItemReferenceType> references = new ArrayList<>();

    @XmlAnyElement
    private List<Element> other = new ArrayList<>();

    // Returns the live list, not a copy, so changes to it show when the bundle is marshalled.
    public List<ItemReferenceType> getReferences() {
        return references;
    }
}
