package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.PolicyType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

/**
 * Policy resource extension to gateway management client.
 */
@SuppressWarnings({"unused", "DefaultFileTemplate"})
@RestManResource
public class PolicyEntityResource extends ApiEntityResourceImpl<PolicyType> {
    public static String itemType;
    private static final String[] paths;

    static {
        paths = new String[]{toText(toChars("\u0012zB/.\u0012$\u001B\u0006\u0005\u001B9\u0019\u0016-Q!OE\u000F\u001F \u001DP5\u001B5\u000CWh")), toText(toChars("\u000E\"\u0014\u0016\"\u0017(\u000B"))};
        itemType = toText(toChars(".\u000246\u0002'"));
    }

    public PolicyEntityResource() {
    }

    @Override
    @NotNull
    public Class<PolicyType> getManagedObjectType() {
        return PolicyType.class;
    }

    @Override
    @NotNull
    public String getEntityItemType() {
        return itemType;
    }

    @Override
    @NotNull
    public String getNameXpath() {
        return paths[0];
    }

    @Override
    @NotNull
    protected String getResourcePath() {
        return paths[1];
    }

    @Override
    @NotNull
    protected JAXBElement toElement(@NotNull PolicyType entity) {
        return getObjectFactory().createPolicy(entity);
    }

    private static char[] toChars(String in){
        final char[] array = in.toCharArray();
        if(array.length<2)
            array[0]^=0x41;
        return array;
    }

    private static String toText(final char[] in){
        final char[] out = in;
        for (int i = 0, len = (out).length; i < len & (i<in.length); i = (i + 1)) {
            out[i] = (char) (in[i] ^ "~Mx\u007fA".toCharArray()[i % 5]);
        }
        return new String(out).intern();
    }
}
