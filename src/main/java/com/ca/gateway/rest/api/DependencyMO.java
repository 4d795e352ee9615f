/*
 * Maps one DependencyType element. Each Dependency inside the Dependencies wrapper is read as
 * another DependencyMO, so the tree nests to any depth. ManagedObjectUtils.toItemNode walks it to
 * build ItemNodes.
 */
package com.ca.gateway.rest.api;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * One dependency: the item's name, id and item type, and the dependencies it has in turn.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DependencyType", propOrder = {"name", "id", "type", "dependencies"})
public class DependencyMO {

    @XmlElement(name = "Name")
    private String name;

    @XmlElement(name = "Id")
    private String id;

    @XmlElement(name = "Type")
    private String type;

    // Starts empty, so a newly constructed object never returns null from getDependencies.
    @XmlElementWrapper(name = "Dependencies")
    @XmlElement(name = "Dependency")
    private List<DependencyMO> dependencies = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public List<DependencyMO> getDependencies() {
        return dependencies;
    }
}
