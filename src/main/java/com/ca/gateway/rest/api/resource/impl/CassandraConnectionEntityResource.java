package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.CassandraConnectionType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class CassandraConnectionEntityResource extends ApiEntityResourceImpl<CassandraConnectionType> {

    private static final String resourcePath = unscramble(scramble("564\u0019f835\u000BD99)\u000Fd\">(\u0004t"));
    public static String itemType = unscramble(scramble("\u0015\u0016\u00149F\u0018\u0013\u0015+X\u0015\u0018\u0009,N\u0011\u0002\u0015+S\u001F\u0018\u0009"));

    @Override
    @NotNull
    public String getEntityItemType() {
        return itemType;
    }

    @Override
    @NotNull
    protected JAXBElement toElement(@NotNull CassandraConnectionType managedObject) {
        return getObjectFactory().createCassandraConnection(managedObject);
    }

    @Override
    @NotNull
    public Class<CassandraConnectionType> getManagedObjectType() {
        return CassandraConnectionType.class;
    }

    @Override
    @NotNull
    protected String getResourcePath() {
        return resourcePath;
    }

    private static char[] scramble(String a) {
      char[] aa = a.toCharArray();
      if (aa.length < 2)
        aa[0] ^= 7;
      return aa;
    }

    private static String unscramble(char[] a) {
      for (int i = 0, n = a.length; i < n; i++) {
        char c = a[i];
        switch (i % 5) {
          case 0: c ^= 86; break;
          case 1: c ^= 87; break;
          case 2: c ^= 71; break;
          case 3: c ^= 106; break;
          default: c ^= 7; break;
        }
        a[i] = c;
      }
      return new String(a).intern();
    }
}
