package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.ScheduledTaskType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

/**
 * Scheduled Tasks resource extension to gateway management client.
 */
@SuppressWarnings("unused")
@RestManResource
public class ScheduledTaskEntityResource extends ApiEntityResourceImpl<ScheduledTaskType> {

    public static String itemType;
    private static final String resourcePath;

    static {
        resourcePath = toText(toChars("1k)k47d$j\u0004#{*}"));
        itemType = toText(toChars("\u0011K\u0009K\u0014\u0017D\u0004J\u000F\u0016I\u0012E"));
    }

    public ScheduledTaskEntityResource() {
    }

    @Override
    @NotNull
    public Class<ScheduledTaskType> getManagedObjectType() {
        return ScheduledTaskType.class;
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
    protected JAXBElement toElement(@NotNull ScheduledTaskType entity) {
        return getObjectFactory().createScheduledTask(entity);
    }

    private static char[] toChars(String in){
        final char[] array = in.toCharArray();
        if(array.length<2)
            array[0]^=0x50;
        return array;
    }

    private static String toText(final char[] in){
        final char[] out = in;
        for (int i = 0, len = (out).length; i < len & (i<in.length); i = (i + 1)) {
            out[i] = (char) (in[i] ^ "B\bA\u000eP".toCharArray()[i % 5]);
        }
        return new String(out).intern();
    }
}
