package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.UserType;
import com.ca.gateway.rest.api.resource.ApiEntityResource;
import com.ca.gateway.rest.api.resource.IdentityProviderFilterableLister;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class UserEntityResource extends IdentityProviderFilterableEntityResourceImpl<UserType> implements IdentityProviderFilterableLister, ApiEntityResource<UserType> {

    private static final String[] paths = new String[]{
            decode(toChars("~a02$u?dQ?w.~Vb")),    // Name xpath
            decode(toChars("g%o\u000C8"))     // Resource path
    };
    public static String itemType = decode(toChars("G\u0005O,"));

    @NotNull
    @Override
    public String getEntityItemType() {
        return itemType;
    }

    @NotNull
    @Override
    protected JAXBElement toElement(@NotNull final UserType item) {
        return getObjectFactory().createUser(item);
    }

    @NotNull
    @Override
    public Class<UserType> getManagedObjectType() {
        return UserType.class;
    }

    @NotNull
    @Override
    protected String getResourcePath() {
        return paths[1];
    }

    @NotNull
    @Override
    public String getNameXpath() {
        return paths[0];
    }

    // Decodes an obfuscated string constant
    private static char[] toChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x4b;
        }
        return chars;
    }

    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 18;
                    break;
                case 1:
                    key = 86;
                    break;
                case 2:
                    key = 10;
                    break;
                case 3:
                    key = 126;
                    break;
                default:
                    key = 75;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
