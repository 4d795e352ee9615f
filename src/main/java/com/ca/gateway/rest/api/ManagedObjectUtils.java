package com.ca.gateway.rest.api;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.transform.Source;

/**
 * Helpers for the management API's objects.
 */
public final class ManagedObjectUtils {

    private static JAXBContext context;

    private ManagedObjectUtils() {
    }

    /**
     * @return the entity inside the item's Resource
     */
    public static ManagedObjectType unboxItem(ItemReferenceType item) {
        final Object element = item.getResource().getActiveConnectorOrAssertionSecurityZoneOrTrustedCertificate().get(0);
        return (ManagedObjectType) ((JAXBElement) element).getValue();
    }

    /**
     * Builds the tree of the items that a dependency list names: the item asked for, then the items that
     * {@code keep} accepts, below those that {@code follow} lets it go into.
     *
     * @param dependencies the dependency list
     * @param keep         which items are in the tree
     * @param follow       which items' own dependencies are followed
     * @return the root of the tree
     */
    public static ItemNode toItemTree(DependencyListMO dependencies, java.util.function.Predicate<ItemNode> keep,
                                      java.util.function.Predicate<ItemNode> follow) {
        return toItemNode(dependencies.getReference(), keep, follow);
    }

    private static ItemNode toItemNode(DependencyMO dependency, java.util.function.Predicate<ItemNode> keep,
                                       java.util.function.Predicate<ItemNode> follow) {
        final ItemNode node = new ItemNode(dependency.getName(), dependency.getId(), dependency.getType());
        for (DependencyMO child : dependency.getDependencies()) {
            final ItemNode childNode = new ItemNode(child.getName(), child.getId(), child.getType());
            if (keep.test(childNode)) {
                node.getChildren().add(follow.test(childNode) ? toItemNode(child, keep, follow) : childNode);
            }
        }
        return node;
    }

    /**
     * Reads an object of the model from XML.
     */
    public static <T> T unmarshal(Class<T> type, Source source) {
        try {
            return getContext().createUnmarshaller().unmarshal(source, type).getValue();
        } catch (JAXBException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * @return the JAXB context of the model
     */
    public static synchronized JAXBContext getContext() throws JAXBException {
        if (context == null) {
            context = JAXBContext.newInstance(ObjectFactory.class);
        }
        return context;
    }
}
