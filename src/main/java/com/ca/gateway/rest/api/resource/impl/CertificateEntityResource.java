/*
 * Supplies the trusted certificate hooks that ApiEntityResourceImpl calls: the item type, the JAXB
 * element wrapper, the class token and the resource path. The two strings are stored XOR-encoded
 * and restored when the class loads, with scramble running before unscramble.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.TrustedCertificateType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class CertificateEntityResource extends ApiEntityResourceImpl<TrustedCertificateType> {

    /**
     * Decoded once during class initialisation and never changed afterwards.
     */
    private static final String resourcePath = unscramble(scramble("TFIL[EP\u007FZ]T]ZVLA@YL"));
    /**
     * Public, static and not final, so any reassignment changes what getEntityItemType returns for
     * every instance.
     */
    public static String itemType = unscramble(scramble("tfil{epc|jr`"));

    @Override
    @NotNull
    public String getEntityItemType() {
        return itemType;
    }

    @Override
    @NotNull
    protected JAXBElement toElement(@NotNull TrustedCertificateType managedObject) {
        return getObjectFactory().createTrustedCertificate(managedObject);
    }

    @Override
    @NotNull
    public Class<TrustedCertificateType> getManagedObjectType() {
        return TrustedCertificateType.class;
    }

    @Override
    @NotNull
    protected String getResourcePath() {
        return resourcePath;
    }

    /**
     * Only arrays shorter than two chars are changed, with their first char XORed with 47. Longer
     * strings pass through as plain char arrays.
     */
    private static char[] scramble(String a) {
      char[] aa = a.toCharArray();
      if (aa.length < 2)
        aa[0] ^= 47;
      return aa;
    }

    /**
     * Each char is XORed in place with one of five keys chosen by its index modulo 5, and the
     * result is interned. For example, index 7 gives 7 % 5 = 2 and so key 60. Running it twice
     * restores the input, because XOR undoes itself.
     */
    private static String unscramble(char[] a) {
      for (int i = 0, n = a.length; i < n; i++) {
        char c = a[i];
        switch (i % 5) {
          case 0: c ^= 32; break;
          case 1: c ^= 52; break;
          case 2: c ^= 60; break;
          case 3: c ^= 63; break;
          default: c ^= 47; break;
        }
        a[i] = c;
      }
      return new String(a).intern();
    }
}
