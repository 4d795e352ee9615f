package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.ResourceDocumentType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

/**
 * Resource Document resource extension to gateway management client.
 */
@SuppressWarnings({"unused", "DefaultFileTemplate"})
@RestManResource
public class ResourceDocumentEntityResource extends ApiEntityResourceImpl<ResourceDocumentType> {

    public static String itemType;
    private static final String[] paths;

    static {
        paths = new String[]{toText(toChars("\u0005'+c\u000C\u0005!=\u007F")), toText(toChars("\u001Bub^\u001C\u0004--~\u001A\u0012m\u0018\u007F\u0016\u00020;i,\u0005."))};
        itemType = toText(toChars("%\u0007\u000BC,%\u0001\u001DS<9\u0016\nU"));
    }

    public ResourceDocumentEntityResource() {
    }

    @Override
    @NotNull
    public Class<ResourceDocumentType> getManagedObjectType() {
        return ResourceDocumentType.class;
    }

    @Override
    @NotNull
    public String getEntityItemType() {
        return itemType;
    }

    @Override
    @NotNull
    protected String getResourcePath() {
        return paths[0];
    }

    @Override
    @NotNull
    protected JAXBElement toElement(@NotNull ResourceDocumentType entity) {
        return getObjectFactory().createResourceDocument(entity);
    }

    @Override
    @NotNull
    public String getNameXpath() {
        return paths[1];
    }

    private static char[] toChars(String in){
        final char[] array = in.toCharArray();
        if(array.length<2)
            array[0]^=0x79;
        return array;
    }

    private static String toText(final char[] in){
        final char[] out = in;
        for (int i = 0, len = (out).length; i < len & (i<in.length); i = (i + 1)) {
            out[i] = (char) (in[i] ^ "wBX\fy".toCharArray()[i % 5]);
        }
        return new String(out).intern();
    }
}
