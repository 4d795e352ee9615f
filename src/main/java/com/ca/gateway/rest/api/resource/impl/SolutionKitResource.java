package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.SolutionKitType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

/**
 * This is an ApiEntityResource class for Solution Kit.
 * <p>
 */
@RestManResource
public class SolutionKitResource extends ApiEntityResourceImpl<SolutionKitType> {

    private static final String resourcePath = decode(toChars("`\u0008\u0006.,z\u0008\u0004\u00101g\u0014"));
    public static String itemType = decode(toChars("@(&\u000E\u000CZ($\u0004\u0013Z3"));

    @Override
    @NotNull
    public String getEntityItemType() {
        return itemType;
    }

    @Override
    @NotNull
    public Class<SolutionKitType> getManagedObjectType() {
        return SolutionKitType.class;
    }

    @NotNull
    @Override
    protected String getResourcePath() {
        return resourcePath;
    }

    // Returns the JAXB Element representation of the found entity object
    @Override
    @NotNull
    protected JAXBElement toElement( @NotNull SolutionKitType item ) {
        return getObjectFactory().createSolutionKit(item);
    }

    // Decodes an obfuscated string constant
    private static char[] toChars( String value ) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x58;
        }
        return chars;
    }

    private static String decode( char[] chars ) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 19;
                    break;
                case 1:
                    key = 103;
                    break;
                case 2:
                    key = 106;
                    break;
                case 3:
                    key = 91;
                    break;
                default:
                    key = 88;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
