package com.ca.gateway.rest.api.resource;

import com.ca.gateway.rest.api.ManagedObjectType;

import java.net.URI;
import java.util.List;

import javax.ws.rs.client.Client;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Provides the interface for the client, which contains the configured JAX-RS Client instance, and the configured host.
 * This is how the {@link com.ca.gateway.rest.api.resource resources} have access to REST Man API instances.
 */
public interface RESTManClient {

    /**
     * The JAX-RS client that is configured with this client
     * @return the configured JAX-RS client
     */
    @NotNull
    Client getClient();

    /**
     * Returns the host configured with this client.  This is the host that is used in
     *   resource paths when making requests.
     * @return URI of the host, not null
     */
    @NotNull
    URI getHost();

    /**
     * Returns a RESTMan API Entity resource for the given entity class.
     *
     * @param entityClass filled generic entity class
     * @param <T> generic type for the managed object type
     * @param <R> the resource class
     * @return an api entity resource that can perform operations against an entity of type T, using ResourceClass R
     */
    @NotNull
    <T extends ManagedObjectType, R extends ApiEntityResource<T>> R getApiEntityResource(final @NotNull Class<T> entityClass);

    /**
     * Gets a Managed object API resource based on the string-based type of the managed object
     * @param itemType The ItemType to attempt to resolve this with
     * @param <T> a ManagedObjectType that is presumed to be correct, based on the item type passed
     * @return a resolved API Resource object, or null
     */
    @Nullable
    <T extends ManagedObjectType> ApiEntityResource<T> getApiEntityResource(final @NotNull String itemType);

    /**
     * Provides an APIResource which does not implement an entity interface.
     * @param apiResourceClass resource class type to retrieve
     * @param <R> the class type
     * @return the resource retrieved.
     */
    @NotNull
    <R extends APIResource> R getApiResource(@NotNull final Class<R> apiResourceClass);

    /**
     * Similar to the getApiEntityResource method, this method accepts a typeName and performs a lookup to attempt to find a corresponding
     *  ApiEntityResource to operate upon.
     * @param typeName string-based ApiEntityResource type to convert to an entity resource
     * @param <T> the ManagedObject type that is expected to resolve for this type.
     * @return an entity resource object for this type.
     */
    @NotNull
    <T extends ManagedObjectType> ApiEntityResource<T> getApiEntityResourceFromTypeName(@NotNull final String typeName);

    /**
     * Gets the API resource string types for the configured entity resources
     * @return List of the entity resource types that are configured for this client
     */
    List<String> getApiEntityResourcesItemTypes();
}
