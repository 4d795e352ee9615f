package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.AssertionAccessType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class AssertionSecurityZoneEntityResource extends ApiEntityResourceImpl<AssertionAccessType> {

    private static final String resourcePath = unscramble(scramble(" }GaO5g[jn$mAvT5wnkS$}"));
    public static String itemType = unscramble(scramble("\u0000]gAo\u0015G{Jb\u0000MwAn\u0012"));

    @Override
    @NotNull
    public String getEntityItemType() {
        return itemType;
    }

    @Override
    @NotNull
    protected JAXBElement toElement(@NotNull AssertionAccessType managedObject) {
        return getObjectFactory().createAssertionSecurityZone(managedObject);
    }

    @Override
    @NotNull
    public Class<AssertionAccessType> getManagedObjectType() {
        return AssertionAccessType.class;
    }

    @Override
    @NotNull
    protected String getResourcePath() {
        return resourcePath;
    }

    private static char[] scramble(String a) {
      char[] aa = a.toCharArray();
      if (aa.length < 2)
        aa[0] ^= 61;
      return aa;
    }

    private static String unscramble(char[] a) {
      for (int i = 0, n = a.length; i < n; i++) {
        char c = a[i];
        switch (i % 5) {
          case 0: c ^= 65; break;
          case 1: c ^= 14; break;
          case 2: c ^= 52; break;
          case 3: c ^= 4; break;
          default: c ^= 61; break;
        }
        a[i] = c;
      }
      return new String(a).intern();
    }
}
