package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.SiteMinderConfigurationType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

/**
 * This is an ApiEntityResource class for SiteminderConfiguration.
 * <p>
 */
@RestManResource
public class SiteminderConfigurationEntityResource extends ApiEntityResourceImpl<SiteMinderConfigurationType> {

    private static final String resourcePath = decode(toChars("\n\u0012U3Y\u0010\u0015E3f:\u0014O0}\u001E\u000ES7`\u0010\u0014O%"));
    public static String itemType = decode(toChars("*2u\u0013Y05e\u0013F&8n\u0018R0<t\u0004U-2n\u0018"));

    @Override
    @NotNull
    protected String getResourcePath() {
        return resourcePath;
    }

    @Override
    public @NotNull String getEntityItemType(){
        return itemType;
    }

    @Override
    public @NotNull
    Class<SiteMinderConfigurationType> getManagedObjectType(){
        return SiteMinderConfigurationType.class;
    }

    @Override
    protected @NotNull JAXBElement toElement( @NotNull SiteMinderConfigurationType item ){
        return getObjectFactory().createSiteMinderConfiguration(item);
    }

    // Decodes an obfuscated string constant
    private static char[] toChars( String value ) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x14;
        }
        return chars;
    }

    private static String decode( char[] chars ) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 121;
                    break;
                case 1:
                    key = 123;
                    break;
                case 2:
                    key = 33;
                    break;
                case 3:
                    key = 86;
                    break;
                default:
                    key = 20;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
