package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The Folder entity: its name and the id of the folder that holds it.
 */
@XmlType(name = "FolderType")
public class FolderType extends ManagedObjectType {

    @XmlAttribute(name = "folderId")
    private String folderId;

    @XmlElement(name = "Name")
    private String name;

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
