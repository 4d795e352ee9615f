package com.ca.gateway.rest.api.resource;

import org.jetbrains.annotations.NotNull;

/**
 * Basic entity that can be operated upon using the REST API.
 * Provides access to the {@code RESTManClient} from which it was started through the accessor method.
 * This thus allows basic entities to follow references to get to other entities.
 */
public interface APIResource {

    /**
     * The {@code RESTManClient} that was used to initialize this resource wrapper
     *
     * @return {@code RESTManClient} the client
     */
    @NotNull
    RESTManClient getRestManClient();

}
