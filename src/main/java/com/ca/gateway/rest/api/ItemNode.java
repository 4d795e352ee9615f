package com.ca.gateway.rest.api;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a tree of items, such as the palette tree of a folder: the item and the items under it.
 */
public class ItemNode {

    private final String name;
    private final String id;
    private final String itemType;
    private final List<ItemNode> children = new ArrayList<>();

    public ItemNode(String name, String id, String itemType) {
        this.name = name;
        this.id = id;
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getItemType() {
        return itemType;
    }

    public List<ItemNode> getChildren() {
        return children;
    }
}
