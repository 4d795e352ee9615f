package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.GenericEntityType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class GenericEntityEntityResource extends ApiEntityResourceImpl<GenericEntityType> {
	public static String itemType = decode(toChars("E\u0009\u00144yK\u000F"));
	@NotNull
	@Override
	public String getEntityItemType() {
		return itemType;
	}
	
	@NotNull
	@Override
	protected JAXBElement toElement(@NotNull GenericEntityType entity) {
		return getObjectFactory().createGenericEntity(entity);
	}
	
	@NotNull
	@Override
	public Class<GenericEntityType> getManagedObjectType() {
		return GenericEntityType.class;
	}
	private static final String resourcePath = decode(toChars("e)4\u0014Yk/\u001F\u001F_k83\u0014X"));
	@NotNull
	@Override
	protected String getResourcePath() {
		return resourcePath;
	}
	// Reverses the rotating XOR applied to the string constants
	private static String decode(char[] ch)
	  {
	    for (int i = 0; ch.length > i; i++)
	    {
	      switch (i % 5)
	      {
	      case 0: 
	        ch[i] = ((char)(ch[i] ^ 0x2));
	        break;
	      case 1: 
	        ch[i] = ((char)(ch[i] ^ 0x4C));
	        break;
	      case 2: 
	        ch[i] = ((char)(ch[i] ^ 0x5A));
	        break;
	      case 3: 
	        ch[i] = ((char)(ch[i] ^ 0x71));
	        break;
	      default: 
	        ch[i] = ((char)(ch[i] ^ 0x2B));
	      }
	    }
	    return new String(ch).intern();
	  }
	  
	  private static char[] toChars(String str)
	  {
	    char[] ch = str.toCharArray();
	    if (ch.length < 2) {
	      ch[0] = ((char)(ch[0] ^ 0x2B));
	    }
	    return ch;
	  }
}
