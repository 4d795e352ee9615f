package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.RevocationCheckingPolicyType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

/**
 * Revocation Check Policy resource extension to gateway management client.
 */
@SuppressWarnings("unused")
@RestManResource
public class RevocationCheckPolicyEntityResource extends ApiEntityResourceImpl<RevocationCheckingPolicyType> {

    public static String itemType;
    private static final String resourcePath;

    static {
        resourcePath = toText(toChars("\u0008\u000Fq\u001A~\u001B\u001En\u001As9\u0002b\u0016v\u0013\u0004`%r\u0016\u0003d\u001Cx\u0009"));
        itemType = toText(toChars("(/Q:^;>N:S%)O0^15W:Q3)^"));
    }

    public RevocationCheckPolicyEntityResource() {
    }

    @Override
    @NotNull
    public Class<RevocationCheckingPolicyType> getManagedObjectType() {
        return RevocationCheckingPolicyType.class;
    }

    @Override
    @NotNull
    protected String getResourcePath() {
        return resourcePath;
    }

    @Override
    @NotNull
    protected JAXBElement toElement(@NotNull RevocationCheckingPolicyType entity) {
        return getObjectFactory().createRevocationCheckingPolicy(entity);
    }

    @Override
    @NotNull
    public String getEntityItemType() {
        return itemType;
    }

    private static char[] toChars(String in){
        final char[] array = in.toCharArray();
        if(array.length<2)
            array[0]^=0x1d;
        return array;
    }

    private static String toText(final char[] in){
        final char[] out = in;
        for (int i = 0, len = (out).length; i < len & (i<in.length); i = (i + 1)) {
            out[i] = (char) (in[i] ^ "zj\u0007u\u001d".toCharArray()[i % 5]);
        }
        return new String(out).intern();
    }
}
