package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.SecurityZoneType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class SecurityZoneEntityResource extends ApiEntityResourceImpl<SecurityZoneType> {

    private static final String resourcePath = decode(toChars("$\rWW\u000B>\u001CMx\u00169\rG"));
    public static String itemType = decode(toChars("\u0004-ww+\u001E<m}#\u0018&q"));

    @Override
    @NotNull
    public String getEntityItemType() {
        return itemType;
    }

    @Override
    @NotNull
    protected JAXBElement toElement( @NotNull SecurityZoneType item ) {
        return getObjectFactory().createSecurityZone(item);
    }

    @Override
    @NotNull
    public Class<SecurityZoneType> getManagedObjectType() {
        return SecurityZoneType.class;
    }

    @NotNull
    @Override
    protected String getResourcePath() {
        return resourcePath;
    }

    // Decodes an obfuscated string constant
    private static char[] toChars( String value ) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x79;
        }
        return chars;
    }

    private static String decode( char[] chars ) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 87;
                    break;
                case 1:
                    key = 104;
                    break;
                case 2:
                    key = 52;
                    break;
                case 3:
                    key = 34;
                    break;
                default:
                    key = 121;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
