package com.ca.gateway.rest.api.resource;

import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;

import org.jetbrains.annotations.NotNull;

/**
 * Copy of the body, status and headers of a Response object
 */
public class RESTManResponse {


    public RESTManResponse(@NotNull final Response response) {
        this.body = response.readEntity(String.class);
        this.status = response.getStatus();
        this.statusMessage = response.getStatusInfo() != null ? response.getStatusInfo().getReasonPhrase() : "";
        this.headers = response.getStringHeaders();
    }

    @NotNull
    public String getBody() {
        return body;
    }


    /**
     * Returns the status code of the passed response.
     *
     * @return the returned status code.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Returns a Human readable version of the status message
     * @return the status message (reason phrase) of the response.
     */
    @NotNull
    public String getStatusMessage() {
        return statusMessage;
    }

    @NotNull
    public MultivaluedMap<String, String> getHeaders() {
        return headers;
    }


    /**
     * The body returned by the response.
     *
     * The body of the response. This field may be empty.
     */
    @NotNull
    private final String body;

    /**
     * The status code of the response.
     */
    private final int status;

    @NotNull
    private final String statusMessage;

    /**
     * A set of HTTP headers supplied by the response.
     */
    private final MultivaluedMap<String,String> headers;
}
