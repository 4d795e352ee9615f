package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.PolicyAliasType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

/**
 * Policy Alias resource extension to gateway management client.
 */
@SuppressWarnings({"unused", "DefaultFileTemplate"})
@RestManResource
public class PolicyAliasEntityResource extends ApiEntityResourceImpl<PolicyAliasType> {

    public static String itemType;
    private static final String resourcePath;

    static {
        resourcePath = toText(toChars("y\u0006\u00193Sp(\u00193Qz\u000C\u0006"));
        itemType = toText(toChars("Y&9\u0013sP64\u0016yH:"));
    }

    public PolicyAliasEntityResource() {
    }


    @Override
    @NotNull
    public Class<PolicyAliasType> getManagedObjectType() {
        return PolicyAliasType.class;
    }

    @Override
    @NotNull
    protected JAXBElement toElement(@NotNull PolicyAliasType entity) {
        return getObjectFactory().createPolicyAlias(entity);
    }

    @Override
    @NotNull
    public String getEntityItemType() {
        return itemType;
    }

    @Override
    @NotNull
    protected String getResourcePath() {
        return resourcePath;
    }

    private static char[] toChars(String in){
        final char[] array = in.toCharArray();
        if(array.length<2)
            array[0]^=0x30;
        return array;
    }

    private static String toText(final char[] in){
        final char[] out = in;
        for (int i = 0, len = (out).length; i < len & (i<in.length); i = (i + 1)) {
            out[i] = (char) (in[i] ^ "\tiuZ0".toCharArray()[i % 5]);
        }
        return new String(out).intern();
    }
}
