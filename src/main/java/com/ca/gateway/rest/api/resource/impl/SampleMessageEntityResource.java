package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.SampleMessageType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

/**
 * Sample Message resource extension to gateway management client.
 */
@SuppressWarnings({"DefaultFileTemplate", "unused"})
@RestManResource
public class SampleMessageEntityResource extends ApiEntityResourceImpl<SampleMessageType> {

    public static String itemType;
    private static final String resourcePath;

    static {
        resourcePath = toText(toChars("\nJ+\u001FL\u001Cf#\u001CS\u0018L#\u001C"));
        itemType = toText(toChars("*j\u000B?l<t\u000B*s*j\u0001*"));
    }

    public SampleMessageEntityResource() {
    }

    @Override
    @NotNull
    public Class<SampleMessageType> getManagedObjectType() {
        return SampleMessageType.class;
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
    protected JAXBElement toElement(@NotNull SampleMessageType entity) {
        return getObjectFactory().createSampleMessage(entity);
    }

    private static char[] toChars(String in){
        final char[] array = in.toCharArray();
        if(array.length<2)
            array[0]^=0x20;
        return array;
    }

    private static String toText(final char[] in){
        final char[] out = in;
        for (int i = 0, len = (out).length; i < len & (i<in.length); i = (i + 1)) {
            out[i] = (char) (in[i] ^ "y+Fo ".toCharArray()[i % 5]);
        }
        return new String(out).intern();
    }
}
