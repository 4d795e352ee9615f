package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.ServiceAliasType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

/**
 * This is a ApiEntityResource class for Service Alias.
 * <p>
 */
@RestManResource
public class ServiceAliasEntityResource extends ApiEntityResourceImpl<ServiceAliasType> {

    private static final String resourcePath = decode(toChars("xN1eMhN\u0002\u007FMjX&`"));
    public static String itemType = decode(toChars("Xn\u0011EmHn\u001CRhBj\u0010"));

    @Override
    @NotNull
    public String getEntityItemType() {
        return itemType;
    }

    @Override
    @NotNull
    protected JAXBElement toElement( @NotNull ServiceAliasType item ){
        return getObjectFactory().createServiceAlias(item);
    }

    @Override
    @NotNull
    public Class<ServiceAliasType> getManagedObjectType() {
        return ServiceAliasType.class;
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
            chars[0] ^= 0x24;
        }
        return chars;
    }

    private static String decode( char[] chars ) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 11;
                    break;
                case 1:
                    key = 43;
                    break;
                case 2:
                    key = 67;
                    break;
                case 3:
                    key = 19;
                    break;
                default:
                    key = 36;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
