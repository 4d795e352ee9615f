package com.ca.gateway.rest.api.resource;

import com.ca.gateway.rest.api.ItemReferenceType;
import com.ca.gateway.rest.api.ItemsListReferenceType;
import com.ca.gateway.rest.api.ManagedObjectType;
import com.ca.gateway.rest.api.ManagedObjectUtils;
import com.ca.gateway.rest.api.ObjectFactory;
import com.ca.gateway.rest.api.response.RestmanResponseException;

import javax.inject.Inject;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ApiEntityResourceImpl<T extends ManagedObjectType> extends APIResourceImpl implements ApiEntityResource<T> {

    @NotNull
    @Override
    public abstract String getEntityItemType();


    protected abstract @NotNull JAXBElement toElement(@NotNull T object);

    @NotNull
    @Override
    public JAXBElement toElement(@NotNull ItemReferenceType item) {
        return toElement((T) ManagedObjectUtils.unboxItem(item));
    }

    @NotNull
    @Override
    public ItemReferenceType objectToItem(@NotNull final T object) {
        final ItemReferenceType itemReferenceType = getObjectFactory().createItemReferenceType();
        final ItemReferenceType.Resource resource = getObjectFactory().createItemReferenceTypeResource();
        resource.getActiveConnectorOrAssertionSecurityZoneOrTrustedCertificate().add(0, toElement(object));
        itemReferenceType.setResource(resource);
        itemReferenceType.setId(object.getId());
        itemReferenceType.setType(getEntityItemType());
        return itemReferenceType;
    }

    /**
     * Returns the injected object factory, unless another one was set.
     * @return ObjectFactory from {@link com.ca.gateway.rest.api.ObjectFactory} for the interface.
     */
    @NotNull
    @Override
    public ObjectFactory getObjectFactory() {
        return objectFactory;
    }
    public void setObjectFactory(@NotNull ObjectFactory objectFactory) {
        this.objectFactory = objectFactory;
    }



    @Override
    public @NotNull ItemsListReferenceType listItems(@Nullable String navToken) {
        return makeApiCall(getResourcePath(), navToken, ItemsListReferenceType.class);

    }

    protected <MO> MO makeApiCall(String resourcePath, String navToken, Class<MO> responseType) {
        final WebTarget webTarget = getRestManClient().getClient().target(UriBuilder.fromUri(getRestManClient().getHost()).path(resourceStrings[0] + resourcePath).replaceQuery(navToken));
        final Response response = webTarget.request().get();
        if (response.getStatus() >= 400) {
            throw new RestmanResponseException(response);
        }
        if (Response.class.isAssignableFrom(responseType)) {
            return responseType.cast(response);
        } else {
            return response.readEntity(responseType);
        }
    }

    @Override
    public @NotNull String getNameXpath() {
        return resourceStrings[1];
    }

    private static final String[] resourceStrings;

    static {
        resourceStrings = new String[2];
        rootPath = toStr(toChars("\u0006ICqT\u0015B"));
        resourceStrings[0] = toStr(toChars("E\u0002\u0000*"));
        resourceStrings[1] = toStr(toChars("\u0018\u001B\nKX\u0019I\u001Fq\\\u000CX\u0018,"));
    }

    protected static final String URI_SEPERATOR = "/";

    protected abstract @NotNull String getResourcePath();



    private static final String rootPath;

    @Inject
    private ObjectFactory objectFactory;

    // Single-character inputs get an extra mask before decoding.
    private static char[] toChars(String input) {
        char[] chars = input.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ '9');
        }
        return chars;
    }

    // Decodes an obfuscated string literal in place with a repeating XOR mask.
    private static String toStr(final char[] input) {
        for (int i = 0, j = input.length; i < j; i++) {
            final char xorMask;
            switch (i % 5) {
                case 0:
                    xorMask = 0x74;
                    break;
                case 1:
                    xorMask = 0x2C;
                    break;
                case 2:
                    xorMask = 0x30;
                    break;
                case 3:
                    xorMask = 0x05;
                    break;
                default:
                    xorMask = 0x39;
                    break;
            }
            input[i] = (char) (input[i] ^ xorMask);
        }
        return new String(input).intern();
    }
}
