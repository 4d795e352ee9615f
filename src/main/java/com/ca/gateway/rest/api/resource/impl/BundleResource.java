/*
 * Wraps the gateway's bundle endpoint for export and import. Each method builds a new endpoint
 * handle from the RestManClient's client and host on every call, so the two methods share no state
 * of their own. getBundle passes a few filters and dependency flags into a long positional
 * argument list and returns the parsed item reference. importBundle sends a Bundle with mapping
 * and target options and reads the reply text once. It parses that text into an ItemReferenceType
 * and returns it in a BundleImportResult, together with the HTTP status and the raw text.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.Bundle;
import com.ca.gateway.rest.api.DefaultAction;
import com.ca.gateway.rest.api.GatewayManagementGatewayClient;
import com.ca.gateway.rest.api.ItemReferenceType;
import com.ca.gateway.rest.api.ManagedObjectUtils;
import com.ca.gateway.rest.api.resource.APIResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import javax.ws.rs.core.Response;
import javax.xml.transform.stream.StreamSource;

/**
 * It extends APIResourceImpl, not ApiEntityResourceImpl, so it supplies none of the item type,
 * element or path hooks that the entity resources beside it override.
 */
@RestManResource
public class BundleResource extends APIResourceImpl {

    /**
     * Export Bundle
     */
    public ItemReferenceType getBundle(
            DefaultAction defaultAction,
            Boolean enabledOnly,
            List<String> serviceId,
            List<String> policyId,
            List<String> serviceFilter,
            boolean includePolicyDependencies,
            boolean includeServiceDependencies,
            boolean includeEncassDependencies,
            boolean includeIdpDependencies,
            String securePasswordAppendix,
            boolean includeScheduledTaskDependencies,
            boolean includeGuidedInstallDependencies,
            boolean includeWsdlDependencies,
            boolean includeDeletedDependents
            ) {


        // Arguments are matched by position only, so each real value must stay in the slot the
        // client method expects, and every slot not fed by a parameter gets an empty list rather
        // than null. Only serviceId, serviceFilter and policyId reach the call as lists. The
        // policy, service, encass and idp flags are always passed as non-null booleans, false
        // included, unlike the four flags further down. securePasswordAppendix goes last,
        // unchanged.
        return GatewayManagementGatewayClient.iP10Bundle(getRestManClient().getClient(), getRestManClient().getHost())
                .getAsItemReferenceType(
                        defaultAction,
                        enabledOnly,
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        serviceId,
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        serviceFilter,
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        policyId,
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),

                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),

                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        Collections.<String>emptyList(),
                        includePolicyDependencies,
                        includeServiceDependencies,
                        // these flags are sent only when set, otherwise left out as null
                        includeScheduledTaskDependencies ? Boolean.TRUE : null,
                        includeEncassDependencies,
                        includeIdpDependencies,
                        includeGuidedInstallDependencies ? Boolean.TRUE : null,
                        includeWsdlDependencies ? Boolean.TRUE : null,
                        includeDeletedDependents ? Boolean.TRUE : null,
                        securePasswordAppendix
                );
    }

    /**
     * Import a bundle into the system.
     *
     * @return the parsed mapping reference together with the response status and raw response body
     */
    public BundleImportResult importBundle(
            Bundle bundle,
            Boolean hasMappings,
            Boolean useMappings,
            String targetLocal,
            String targetFile
    ) throws IOException {

        // hasMappings, useMappings, targetLocal and targetFile are forwarded as given, and the
        // call returns the raw Response rather than a parsed object, so the status and body are
        // handled here.
        Response result = GatewayManagementGatewayClient.iP10Bundle(getRestManClient().getClient(), getRestManClient().getHost())
                .putXml(bundle, hasMappings, useMappings, targetLocal, targetFile);
        // The entity is read as a String once and kept, because a JAX-RS Response body can
        // normally be consumed only once. The same text feeds the parse below and the result's
        // responseStr.
        String responseStr = result.readEntity(String.class);
        // The text is turned back into UTF-8 bytes and unmarshalled as an ItemReferenceType
        // whatever the status code. An exception thrown here propagates to the caller, and no
        // result is built.
        ItemReferenceType mappingReference = ManagedObjectUtils.unmarshal(ItemReferenceType.class, new StreamSource(new ByteArrayInputStream(responseStr.getBytes(StandardCharsets.UTF_8))));
        // getStatusInfo carries both the status code and the reason phrase, so callers can judge
        // success alongside the parsed mapping reference.
        return new BundleImportResult(mappingReference, result.getStatusInfo(), responseStr);
    }

    /**
     * This is an inner, non-static class, so an instance can only be created through a
     * BundleResource instance. Its three public fields are mutable and are set once by the
     * constructor.
     */
    public class BundleImportResult {
        public ItemReferenceType mappingReference;
        public Response.StatusType status;
        public String responseStr;

        public BundleImportResult(final ItemReferenceType mappingReference, final Response.StatusType status, final String responseStr) {
            this.mappingReference = mappingReference;
            this.status = status;
            this.responseStr = responseStr;
        }
    }


}
