package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.ServerModuleFileType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class ServerModuleFileResource extends ApiEntityResourceImpl<ServerModuleFileType> {

    private static final String resourcePath = decode(toChars("K\u0012ibMJ:tp]T\u0012]}D]\u0004"));
    public static String itemType = decode(toChars("k2IBmj(V[lm;^Knq;^"));

    @Override
    @NotNull
    public String getEntityItemType() {
        return itemType;
    }

    @Override
    @NotNull
    public Class<ServerModuleFileType> getManagedObjectType() {
        return ServerModuleFileType.class;
    }

    @NotNull
    @Override
    protected String getResourcePath() {
        return resourcePath;
    }

    // Returns the JAXB Element representation of the found entity object
    @Override
    @NotNull
    protected JAXBElement toElement( @NotNull ServerModuleFileType item ) {
        return getObjectFactory().createServerModuleFile(item);
    }

    // Decodes an obfuscated string constant
    private static char[] toChars( String value ) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x28;
        }
        return chars;
    }

    private static String decode( char[] chars ) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 56;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 27;
                    break;
                case 3:
                    key = 20;
                    break;
                default:
                    key = 40;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
