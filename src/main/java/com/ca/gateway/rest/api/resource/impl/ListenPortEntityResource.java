package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.ListenPortType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

/**
 * Listen Port resource extension to gateway management client.
 */
@SuppressWarnings({"unused", "DefaultFileTemplate"})
@RestManResource
public class ListenPortEntityResource extends ApiEntityResourceImpl<ListenPortType> {

    public static String itemType;
    private static final String resourcePath;

    static {
        resourcePath = toText(toChars("Zs\u0019\u0009)XJ\u0005\u000F8E"));
        itemType = toText(toChars("eI-\"\u000FyT$8\u000FbU8"));
    }


    public ListenPortEntityResource() {
    }

    @Override
    @NotNull
    public Class<ListenPortType> getManagedObjectType() {
        return ListenPortType.class;
    }

    @Override
    @NotNull
    protected JAXBElement toElement(@NotNull ListenPortType entity) {
        return getObjectFactory().createListenPort(entity);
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
            array[0]^=0x4c;
        return array;
    }

    private static String toText(final char[] in){
        final char[] out = in;
        for (int i = 0, len = (out).length; i < len & (i<in.length); i = (i + 1)) {
            out[i] = (char) (in[i] ^ "6\u001aj}L".toCharArray()[i % 5]);
        }
        return new String(out).intern();
    }
}
