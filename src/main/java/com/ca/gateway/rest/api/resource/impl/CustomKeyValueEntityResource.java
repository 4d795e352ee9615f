package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.CustomKeyValueType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class CustomKeyValueEntityResource extends ApiEntityResourceImpl<CustomKeyValueType> {

    private static final String[] resourcePaths = {unscramble(scramble("+X\u0017LK>@YbV3G\u0004")), unscramble(scramble("$\u001A^sA*$H~x&\u0003Xb]"))};
    public static String itemType = unscramble(scramble("\u0004:~Sa\n0fBw\u00189lK{\u00020~Sa\u0015*"));

    @Override
    @NotNull
    public String getEntityItemType() {
        return itemType;
    }

    @Override
    @NotNull
    protected JAXBElement toElement(@NotNull CustomKeyValueType managedObject) {
        return getObjectFactory().createCustomKeyValue(managedObject);
    }

    @Override
    @NotNull
    public Class<CustomKeyValueType> getManagedObjectType() {
        return CustomKeyValueType.class;
    }

    @Override
    @NotNull
    protected String getResourcePath() {
        return resourcePaths[1];
    }

    @Override
    @NotNull
    public String getNameXpath() {
        return resourcePaths[0];
    }

    private static char[] scramble(String a) {
      char[] aa = a.toCharArray();
      if (aa.length < 2)
        aa[0] ^= 46;
      return aa;
    }

    private static String unscramble(char[] a) {
      for (int i = 0, n = a.length; i < n; i++) {
        char c = a[i];
        switch (i % 5) {
          case 0: c ^= 71; break;
          case 1: c ^= 111; break;
          case 2: c ^= 45; break;
          case 3: c ^= 7; break;
          default: c ^= 46; break;
        }
        a[i] = c;
      }
      return new String(a).intern();
    }
}
