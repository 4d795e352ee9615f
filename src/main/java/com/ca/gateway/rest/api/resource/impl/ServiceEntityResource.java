package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.ServiceType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

/**
 * This is an ApiEntityResource class for Service.
 * <p>
 */
@RestManResource
public class ServiceEntityResource extends ApiEntityResourceImpl<ServiceType> {

    private static final String[] paths = new String[]{
            decode(toChars("F/\u0010\u0006+XnC6+n}^4'F7FbtdyG0a^}R!f\u0003")),        // Xpath to Service Name
            decode(toChars("Y}X#'I}Y"))         // Resource path for Service
    };
    public static String itemType = decode(toChars("y]x\u0003\u0007i]"));

    @Override
    @NotNull
    public String getEntityItemType() {
        return itemType;
    }

    @Override
    public @NotNull Class<ServiceType> getManagedObjectType(){
        return ServiceType.class;
    }

    @NotNull
    @Override
    protected String getResourcePath() {
        return paths[1];  // Resource path
    }

    @Override
    @NotNull
    protected JAXBElement toElement( @NotNull ServiceType item ) {
        return getObjectFactory().createService(item);
    }

    @Override
    @NotNull
    public String getNameXpath() {
        return paths[0];
    }

    // Decodes an obfuscated string constant
    private static char[] toChars( String value ) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x4e;
        }
        return chars;
    }

    private static String decode( char[] chars ) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 42;
                    break;
                case 1:
                    key = 24;
                    break;
                case 2:
                    key = 42;
                    break;
                case 3:
                    key = 85;
                    break;
                default:
                    key = 78;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
