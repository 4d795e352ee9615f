package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.PrivateKeyType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

/**
 * Private Key resource extension to gateway management client.
 */
@SuppressWarnings({"unused", "DefaultFileTemplate"})
@RestManResource
public class PrivateKeyEntityResource extends ApiEntityResourceImpl<PrivateKeyType> {

    public static String itemType;
    private static final String[] paths;

    static {
        paths = new String[]{toText(toChars("9O#\u0000q\n")), toText(toChars("\u0009\\&\u001Fq\rK\u0004\u000Ci\n"))};
        itemType = toText(toChars("*}\u00086[<w\u0010,^-|\u0016"));
    }

    public PrivateKeyEntityResource() {
    }

    @Override
    @NotNull
    public Class<PrivateKeyType> getManagedObjectType() {
        return PrivateKeyType.class;
    }

    @Override
    @NotNull
    public String getEntityItemType() {
        return itemType;
    }

    @Override
    @NotNull
    public String getNameXpath() {
        return paths[0];
    }

    @Override
    @NotNull
    protected JAXBElement toElement(@NotNull PrivateKeyType entity) {
        return getObjectFactory().createPrivateKey(entity);
    }

    @Override
    @NotNull
    protected String getResourcePath() {
        return paths[1];
    }

    private static char[] toChars(String in){
        final char[] array = in.toCharArray();
        if(array.length<2)
            array[0]^=0x10;
        return array;
    }

    private static String toText(final char[] in){
        final char[] out = in;
        for (int i = 0, len = (out).length; i < len & (i<in.length); i = (i + 1)) {
            out[i] = (char) (in[i] ^ "y.Oi\u0010".toCharArray()[i % 5]);
        }
        return new String(out).intern();
    }
}
