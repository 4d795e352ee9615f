package com.ca.gateway.rest.api.resource;

import com.ca.gateway.rest.api.ItemsListReferenceType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Lister for entities whose listing has to be filtered by an identity provider.
 */
public interface IdentityProviderFilterableLister  {

    /**
     * Listing method that returns an {@code `ItemsListReferenceType`}, using the queryParams, which may be null.
     *
     * @param idpId the IdP ID to filter by
     * @param queryParams a query param string to use.  This may be null for no query params, or a query string which can include navigation tokens
     * @return a list of items, similar to the listItems method
     */
    @NotNull
    ItemsListReferenceType listItems(@NotNull final String idpId, @Nullable String queryParams);

}
