package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.resource.APIResourceImpl;
import com.ca.gateway.rest.api.resource.RESTManResponse;
import com.ca.gateway.rest.api.resource.RestManResource;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriBuilder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Allows direct requests to be made to rest man.
 */
@SuppressWarnings({"unused", "DefaultFileTemplate"})
@RestManResource
public class RESTManCall extends APIResourceImpl {

    private static final String errorPrefix;

    static {
        errorPrefix = toText(toChars("\u0004C\u0011\u000E4!\u0006\u000BK<6C\u0017\u0004!e\u000C\u001FK!-\u0006Y\r:7\u000EYL\u001B$\u000E\u001CQu3\u0002\u0015\u001E0bYY"));
    }

    /**
     * Make a custom resource call.
     *
     * @param uriPath the relative path on the server.
     * @param method  the HTTP method (like GET, POST, etc...)
     * @param query   any query string.
     * @param header  any request headers.
     * @param body    any request body (for POST, PUT, etc..)
     * @return the response of the call.
     */
    public RESTManResponse makeCall(@NotNull final String uriPath,
                                    @NotNull final String method,
                                    @Nullable final String query,
                                    @Nullable final List<String> header,
                                    @Nullable final InputStream body) {
        final UriBuilder uri = UriBuilder.fromUri(getRestManClient().getHost()).path(uriPath).replaceQuery(query);
        Invocation.Builder request = getRestManClient().getClient().target(uri).request();
        if (header != null) {
            final MultivaluedHashMap<String, Object> headers = new MultivaluedHashMap<>();
            try {
                for (String h : header) {
                    final int i = h.indexOf(":");
                    headers.add(h.substring(0, i).trim(), h.substring(i + 1).trim());
                }
            }catch(Exception e){
                throw new RuntimeException(errorPrefix + Arrays.toString(header.toArray()));
            }
            request = request.headers(headers);
        }
        final Response result;
        if (body != null) {
            result = request.method(method, Entity.entity(body, MediaType.APPLICATION_XML_TYPE));
        } else {
            result = request.method(method);
        }

        return new RESTManResponse(result);
    }

    private static char[] toChars(String in){
        final char[] array = in.toCharArray();
        if(array.length<2)
            array[0]^=0x55;
        return array;
    }

    private static String toText(final char[] in){
        final char[] out = in;
        for (int i = 0, len = (out).length; i < len & (i<in.length); i = (i + 1)) {
            out[i] = (char) (in[i] ^ "EcykU".toCharArray()[i % 5]);
        }
        return new String(out).intern();
    }
}
