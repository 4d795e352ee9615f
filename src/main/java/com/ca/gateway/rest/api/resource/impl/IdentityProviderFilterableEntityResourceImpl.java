package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.ItemsListReferenceType;
import com.ca.gateway.rest.api.ManagedObjectType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.IdentityProviderFilterableLister;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class IdentityProviderFilterableEntityResourceImpl<T extends ManagedObjectType> extends ApiEntityResourceImpl<T> implements IdentityProviderFilterableLister{

	private static final String basePath = decode(toChars("g9q<^g)m\u0002Xa+}6O|.;"));
	@Override
	public @NotNull ItemsListReferenceType listItems(@NotNull final String identityProviderId , @Nullable final String nameFilter){
		return makeApiCall(basePath + identityProviderId  + URI_SEPERATOR + getResourcePath() , nameFilter, ItemsListReferenceType.class);
	}
	// Reverses the rotating XOR applied to the string constants
	private static String decode(char[] ch)
  {
    for (int i = 0; ch.length > i; i++)
    {
      switch (i % 5)
      {
      case 0: 
        ch[i] = ((char)(ch[i] ^ 0xE));
        break;
      case 1: 
        ch[i] = ((char)(ch[i] ^ 0x5D));
        break;
      case 2: 
        ch[i] = ((char)(ch[i] ^ 0x14));
        break;
      case 3: 
        ch[i] = ((char)(ch[i] ^ 0x52));
        break;
      default: 
        ch[i] = ((char)(ch[i] ^ 0x2A));
      }
    }
    return new String(ch).intern();
  }
  
  private static char[] toChars(String str)
  {
    char[] ch = str.toCharArray();
    if (ch.length < 2) {
      ch[0] = ((char)(ch[0] ^ 0x2A));
    }
    return ch;
  }
 }
