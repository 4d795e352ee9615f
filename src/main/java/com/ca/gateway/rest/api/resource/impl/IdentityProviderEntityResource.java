package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.IdentityProviderType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class IdentityProviderEntityResource extends ApiEntityResourceImpl<IdentityProviderType> {
	public static String itemType = decode(toChars("Hq{\u0016%Ncm\u00022Sjg\u00099G|c"));
	
	@NotNull
	@Override
	public String getEntityItemType() {
		return itemType;
	}
	
	@NotNull
	@Override
	protected JAXBElement toElement(@NotNull IdentityProviderType entity) {
		return getObjectFactory().createIdentityProvider(entity);
	}
	
	@NotNull
	@Override
	public Class<IdentityProviderType> getManagedObjectType() {
		return IdentityProviderType.class;
	}
	
	private static final String resourcePath = decode(toChars("hQA(\u0003hA]\u0016\u0005nCM\"\u0012sF"));
	
	@NotNull
	@Override
	protected String getResourcePath() {
		return resourcePath;
	}

	public static String internalIdentityProviderID = decode(toChars("1\u0005\u0014vG1\u0005\u0014vG1\u0005\u0014vG1SB \u0011gSB \u0011gSB \u0011gP"));

	// Reverses the rotating XOR applied to the string constants
	private static String decode(char[] ch)
	  {
	    for (int i = 0; ch.length > i; i++)
	    {
	      switch (i % 5)
	      {
	      case 0: 
	        ch[i] = ((char)(ch[i] ^ 0x1));
	        break;
	      case 1: 
	        ch[i] = ((char)(ch[i] ^ 0x35));
	        break;
	      case 2: 
	        ch[i] = ((char)(ch[i] ^ 0x24));
	        break;
	      case 3: 
	        ch[i] = ((char)(ch[i] ^ 0x46));
	        break;
	      default: 
	        ch[i] = ((char)(ch[i] ^ 0x77));
	      }
	    }
	    return new String(ch).intern();
	  }
	  
	  private static char[] toChars(String str)
	  {
	    char[] ch = str.toCharArray();
	    if (ch.length < 2) {
	      ch[0] = ((char)(ch[0] ^ 0x77));
	    }
	    return ch;
	  }
}
