/*
 * Maps a DependencyListType element; its one Reference child is the root of a DependencyMO tree.
 */
package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A DependencyList: the item asked for, with its dependencies.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DependencyListType")
public class DependencyListMO {

    @XmlElement(name = "Reference")
    private DependencyMO reference;

    /**
     * Null when the XML held no Reference element.
     */
    public DependencyMO getReference() {
        return reference;
    }
}
