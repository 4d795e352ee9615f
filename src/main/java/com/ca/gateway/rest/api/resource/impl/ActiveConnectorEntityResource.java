package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.ActiveConnector;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class ActiveConnectorEntityResource extends ApiEntityResourceImpl<ActiveConnector> {

    private static final String resourcePath = unscramble(scramble("\u0005\u000Ez>\u0008\u0001.a9\u0010\u0001\u000Ez8\u000C\u0017"));
    public static String itemType = unscramble(scramble("7>I\u0008?'9G\u0001;;.A\u00190!.Z\u0018,"));

    @Override
    @NotNull
    public String getEntityItemType() {
        return itemType;
    }

    @Override
    @NotNull
    protected JAXBElement toElement(@NotNull ActiveConnector managedObject) {
        return getObjectFactory().createActiveConnector(managedObject);
    }

    @Override
    @NotNull
    public Class<ActiveConnector> getManagedObjectType() {
        return ActiveConnector.class;
    }

    @Override
    @NotNull
    protected String getResourcePath() {
        return resourcePath;
    }

    private static char[] scramble(String a) {
      char[] aa = a.toCharArray();
      if (aa.length < 2)
        aa[0] ^= 126;
      return aa;
    }

    private static String unscramble(char[] a) {
      for (int i = 0, n = a.length; i < n; i++) {
        char c = a[i];
        switch (i % 5) {
          case 0: c ^= 100; break;
          case 1: c ^= 109; break;
          case 2: c ^= 14; break;
          case 3: c ^= 87; break;
          default: c ^= 126; break;
        }
        a[i] = c;
      }
      return new String(a).intern();
    }
}
