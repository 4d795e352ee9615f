package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.ClusterPropertyType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class ClusterPropertyEntityResource extends ApiEntityResourceImpl<ClusterPropertyType> {

    private static final String resourcePath = unscramble(scramble("ud\u001D]\u0011sz8\\\nfm\u001AZ\u000Cs{"));
    public static String itemType = unscramble(scramble("UD=}1SZ7~7YX-|1O"));

    @Override
    @NotNull
    public String getEntityItemType() {
        return itemType;
    }

    @Override
    @NotNull
    protected JAXBElement toElement(@NotNull ClusterPropertyType managedObject) {
        return getObjectFactory().createClusterProperty(managedObject);
    }

    @Override
    @NotNull
    public Class<ClusterPropertyType> getManagedObjectType() {
        return ClusterPropertyType.class;
    }

    @Override
    @NotNull
    protected String getResourcePath() {
        return resourcePath;
    }

    private static char[] scramble(String a) {
      char[] aa = a.toCharArray();
      if (aa.length < 2)
        aa[0] ^= 101;
      return aa;
    }

    private static String unscramble(char[] a) {
      for (int i = 0, n = a.length; i < n; i++) {
        char c = a[i];
        switch (i % 5) {
          case 0: c ^= 22; break;
          case 1: c ^= 8; break;
          case 2: c ^= 104; break;
          case 3: c ^= 46; break;
          default: c ^= 101; break;
        }
        a[i] = c;
      }
      return new String(a).intern();
    }
}
