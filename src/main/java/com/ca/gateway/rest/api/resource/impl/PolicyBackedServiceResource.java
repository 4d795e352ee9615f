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
        resourcePath = toText(toChars("\u000EH;\u0012B\u0007e6\u0018J\u001BC\u0004\u001ES\u0008N4\u001ER"));
        itemType = toText(toChars(".h\u001B2b'x\u0015:b5b\u0013$r;u\u00012b;"));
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
