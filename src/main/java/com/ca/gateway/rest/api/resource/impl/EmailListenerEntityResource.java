package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.EmailListenerType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class EmailListenerEntityResource extends ApiEntityResourceImpl<EmailListenerType> {

    private static final String resourcePath = unscramble(scramble("`>k\u0005%I:y\u0018,k6x\u001F"));
    public static String itemType = unscramble(scramble("@\u001EK%\u0005Z\u001FC?\u001D@\u001DO>"));

    @Override
    @NotNull
    public String getEntityItemType() {
        return itemType;
    }

    @Override
    @NotNull
    protected JAXBElement toElement(@NotNull EmailListenerType managedObject) {
        return getObjectFactory().createEmailListener(managedObject);
    }

    @Override
    @NotNull
    public Class<EmailListenerType> getManagedObjectType() {
        return EmailListenerType.class;
    }

    @Override
    @NotNull
    protected String getResourcePath() {
        return resourcePath;
    }

    private static char[] scramble(String a) {
      char[] aa = a.toCharArray();
      if (aa.length < 2)
        aa[0] ^= 73;
      return aa;
    }

    private static String unscramble(char[] a) {
      for (int i = 0, n = a.length; i < n; i++) {
        char c = a[i];
        switch (i % 5) {
          case 0: c ^= 5; break;
          case 1: c ^= 83; break;
          case 2: c ^= 10; break;
          case 3: c ^= 108; break;
          default: c ^= 73; break;
        }
        a[i] = c;
      }
      return new String(a).intern();
    }
}
