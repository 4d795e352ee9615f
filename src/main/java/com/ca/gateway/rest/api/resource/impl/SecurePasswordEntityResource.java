package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.StoredPasswordType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class SecurePasswordEntityResource extends ApiEntityResourceImpl<StoredPasswordType> {

    private static final String resourcePath = decode(toChars(";\u0005\",\u0005$\u00165,"));
    public static String itemType = decode(toChars("\u0018!\u0012\n \u000E;\u0001\u001E!\u00183\u001E\r6"));

    @Override
    @NotNull
    public String getEntityItemType() {
        return itemType;
    }

    @Override
    @NotNull
    protected JAXBElement toElement( @NotNull StoredPasswordType item ) {
        return getObjectFactory().createStoredPassword(item);
    }

    @Override
    @NotNull
    public Class<StoredPasswordType> getManagedObjectType() {
        return StoredPasswordType.class;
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
            chars[0] ^= 0x72;
        }
        return chars;
    }

    private static String decode( char[] chars ) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 75;
                    break;
                case 1:
                    key = 100;
                    break;
                case 2:
                    key = 81;
                    break;
                case 3:
                    key = 95;
                    break;
                default:
                    key = 114;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
