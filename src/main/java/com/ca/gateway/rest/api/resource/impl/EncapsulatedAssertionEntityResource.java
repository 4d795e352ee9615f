/*
 * Supplies the encapsulated assertion hooks that ApiEntityResourceImpl calls: item type, JAXB
 * element, class token and resource path. The two strings are restored from XOR-encoded literals
 * when the class loads.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.EncapsulatedAssertionType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class EncapsulatedAssertionEntityResource extends ApiEntityResourceImpl<EncapsulatedAssertionType> {

    private static final String resourcePath = unscramble(scramble("ZCG@tLXH@pZIeRwZ_PHkQ^"));
    /**
     * Public and non-final static, so reassigning it changes getEntityItemType for all instances.
     */
    public static String itemType = unscramble(scramble("zcg`Tlxh`Pzi{`WlhvuMpc"));

    @Override
    @NotNull
    public String getEntityItemType() {
        return itemType;
    }

    @Override
    @NotNull
    protected JAXBElement toElement(@NotNull EncapsulatedAssertionType managedObject) {
        return getObjectFactory().createEncapsulatedAssertion(managedObject);
    }

    @Override
    @NotNull
    public Class<EncapsulatedAssertionType> getManagedObjectType() {
        return EncapsulatedAssertionType.class;
    }

    @Override
    @NotNull
    protected String getResourcePath() {
        return resourcePath;
    }

    /**
     * Strings of two or more chars are left as they are. A one-char string has its char XORed with
     * 4, the key unscramble applies when the index modulo 5 is 4.
     */
    private static char[] scramble(String a) {
      char[] aa = a.toCharArray();
      if (aa.length < 2)
        aa[0] ^= 4;
      return aa;
    }

    /**
     * Keys 63, 45, 36, 33 and 4 repeat every five chars, so index 12 gives 12 % 5 = 2 and key 36.
     * The array is changed in place, and the resulting String is interned.
     */
    private static String unscramble(char[] a) {
      for (int i = 0, n = a.length; i < n; i++) {
        char c = a[i];
        switch (i % 5) {
          case 0: c ^= 63; break;
          case 1: c ^= 45; break;
          case 2: c ^= 36; break;
          case 3: c ^= 33; break;
          default: c ^= 4; break;
        }
        a[i] = c;
      }
      return new String(a).intern();
    }
}
