package com.ca.gateway.rest.api;

import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * DOM helpers.
 */
public final class XmlUtils {

    private XmlUtils() {
    }

    /**
     * @return the first child element of the node with the given local name, or null
     */
    @Nullable
    public static Element getFirstChildElementByTagName(Node parent, String localName) {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE && localName.equals(child.getLocalName())) {
                return (Element) child;
            }
        }
        return null;
    }
}
