package com.ca.gateway.rest.api.response;

import javax.ws.rs.core.Response;

/**
 * An exception that wraps an HTTP response.
 */
public class RestmanResponseException extends RuntimeException {

    private final Response response;

    @SuppressWarnings("WeakerAccess")
    static final long serialVersionUID = 7509623010950359032L;

    /**
     * Creates an <code>RestmanResponseException</code> that wraps a response.
     *
     * @param response The wrapped response.
     */
    public RestmanResponseException(final Response response) {
        this.response = response;
    }

    /**
     * Get the wrapped response.
     *
     * @return The wrapped response.
     */
    public Response getResponse() {
        return response;
    }

}
