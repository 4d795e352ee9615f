package com.ca.gateway.rest.api.resource;

import com.ca.gateway.rest.api.ItemReferenceType;
import com.ca.gateway.rest.api.ItemsListReferenceType;
import com.ca.gateway.rest.api.ManagedObjectType;
import com.ca.gateway.rest.api.ObjectFactory;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Specialized object that can be stored and retrieved as an Item in the REST API
 *
 * @param <T> the {@code ManagedObjectType} bound for this Entity
 */
public interface ApiEntityResource<T extends ManagedObjectType> extends APIResource {

    /**
     * Returns the resolved item type for this entity resource, so one can resolve the JAXB type for
     *  ItemReferenceType objects.
     * @return Resolved Object Type, not null
     */
    @NotNull
    String getEntityItemType();

    /**
     * Converts the object wrapped in the given item to a JAXBElement of the target type
     * @param item ItemReferenceType instance to convert
     * @return JAXBElement that contains the wrapped object
     */
    @NotNull
    JAXBElement toElement(@NotNull ItemReferenceType item);


    /**
     * Converts the given object to the nearest appropriate ItemReferenceType wrapper
     * @param object object to convert to ItemReferenceType wrapper
     * @return ItemReferenceType wrapping passed object of type T.
     */
    @NotNull
    ItemReferenceType objectToItem(@NotNull T object);



    /**
     * Returns the ObjectFactory used to create this object
     * @return ObjectFactory used to create this object
     */
    @NotNull
    ObjectFactory getObjectFactory();


    /**
     * Returns a list of the items of this entity type
     * @param navigationToken query string for the request, may be null
     * @return a list of ItemReferenceType objects
     */
    @NotNull
    ItemsListReferenceType listItems(@Nullable String navigationToken);

    @NotNull
    Class<T> getManagedObjectType();

    @NotNull
    String getNameXpath();
}
