/*
 * Abstract base for resources that keeps the injected RESTManClient and returns it to subclasses
 * through the interface accessor.
 */
package com.ca.gateway.rest.api.resource;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public abstract class APIResourceImpl implements APIResource {

    /**
     * Set by field injection, so it stays null until the container has injected it.
     */
    @Inject
    private RESTManClient restManClient;

    @NotNull
    @Override
    public RESTManClient getRestManClient() {
        return restManClient;
    }


}
