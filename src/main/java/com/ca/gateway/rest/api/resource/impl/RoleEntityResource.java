package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.RbacRoleType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

/**
 * Role resource extension to gateway management client.
 */
@SuppressWarnings({"unused", "DefaultFileTemplate"})
@RestManResource
public class RoleEntityResource extends ApiEntityResourceImpl<RbacRoleType> {

    public static String itemType;
    private static final String[] paths;

    static {
        paths = new String[]{toText(toChars("g\u000F\u001Dp$f]\u0008j sL\u000F7")), toText(toChars("yWK{6"))};
        itemType = toText(toChars("Yzf]\u001AYwk["));
    }

    public RoleEntityResource() {
    }

    @Override
    @NotNull
    public Class<RbacRoleType> getManagedObjectType() {
        return RbacRoleType.class;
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
    protected String getResourcePath() {
        return paths[1];
    }

    @Override
    @NotNull
    protected JAXBElement toElement(@NotNull RbacRoleType entity) {
        return getObjectFactory().createRole(entity);
    }

    private static char[] toChars(String in){
        final char[] array = in.toCharArray();
        if(array.length<2)
            array[0]^=0x45;
        return array;
    }

    private static String toText(final char[] in){
        final char[] out = in;
        for (int i = 0, len = (out).length; i < len & (i<in.length); i = (i + 1)) {
            out[i] = (char) (in[i] ^ "\u000b8'\u001eE".toCharArray()[i % 5]);
        }
        return new String(out).intern();
    }
}
