package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.WorkQueueType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class WorkQueueEntityResource extends ApiEntityResourceImpl<WorkQueueType> {

    private static final String resourcePath = decode(toChars(":\u000Bw(P8\u0001p&r"));
    public static String itemType = decode(toChars("\u001A+W\u0008^\u001C1@\u0016D"));

    @Override
    @NotNull
    public String getEntityItemType() {
        return itemType;
    }

    @Override
    @NotNull
    public Class<WorkQueueType> getManagedObjectType() {
        return WorkQueueType.class;
    }

    @NotNull
    @Override
    protected String getResourcePath() {
        return resourcePath;
    }

    // Returns the JAXB Element representation of the found entity object
    @Override
    @NotNull
    protected JAXBElement toElement( @NotNull WorkQueueType item ) {
        return getObjectFactory().createWorkQueue(item);
    }

    // Decodes an obfuscated string constant
    private static char[] toChars( String value ) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 1;
        }
        return chars;
    }

    private static String decode( char[] chars ) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 77;
                    break;
                case 1:
                    key = 100;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 67;
                    break;
                default:
                    key = 1;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
