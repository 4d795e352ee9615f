package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.PolicyBackedServiceType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

/**
 * Policy Backed Services resource extension to gateway management client.
 */
@SuppressWarnings({"unused", "DefaultFileTemplate"})
@RestManResource
public class PolicyBackedServiceResource extends ApiEntityResourceImpl<PolicyBackedServiceType> {

    public static String itemType;
    private static final String resourcePath;

    static {
        resourcePath = toText(toChars(""));
        itemType = toText(toChars(""));
    }

    public PolicyBackedServiceResource() {
    }


    @Override
    @NotNull
    public Class<PolicyBackedServiceType> getManagedObjectType() {
        return PolicyBackedServiceType.class;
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

    @Override
    @NotNull
    protected JAXBElement toElement(@NotNull PolicyBackedServiceType entity) {
        return getObjectFactory().createPolicyBackedService(entity);
    }

    private static char[] toChars(String in){
        final char[] array = in.toCharArray();
        if(array.length<2)
            array[0]^=0x21;
        return array;
    }

    private static String toText(final char[] in){
        final char[] out = in;
        for (int i = 0, len = (out).length; i < len & (i<in.length); i = (i + 1)) {
            out[i] = (char) (in[i] ^ "~'W{!".toCharArray()[i % 5]);
        }
        return new String(out).intern();
    }
}
