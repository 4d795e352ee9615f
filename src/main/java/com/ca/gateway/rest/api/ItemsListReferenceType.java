/*
 * Maps the List element of the management API: its Item children become ItemReferenceType objects,
 * and any other child element is kept as DOM so it writes back. propOrder writes those other
 * elements before the items.
 */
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
 * A List of the management API: the Items it holds.
 */
@XmlRootElement(name = "List")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemsListReferenceType", propOrder = {"other", "item"})
public class ItemsListReferenceType {

    @XmlAnyElement
    private List<Element> other = new ArrayList<>();

    @XmlElement(name = "Item")
    private List<ItemReferenceType> item = new ArrayList<>();

    // Returns the list itself, not a copy; Example iterates it to print the service names.
    public List<ItemReferenceType> getItem() {
        return item;
    }
}
