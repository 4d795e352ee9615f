package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.InterfaceTagType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class InterfaceTagEntityResource extends ApiEntityResourceImpl<InterfaceTagType> {
	public static String itemType = decode(toChars("V\u001DX-\u000EY\u0012O-\u0003K\u0012K"));
	@NotNull
	@Override
	public String getEntityItemType() {
		return itemType;
	}
	
	@NotNull
	@Override
	protected JAXBElement toElement(@NotNull InterfaceTagType entity) {
		return getObjectFactory().createInterfaceTag(entity);
	}
	
	@NotNull
	@Override
	public Class<InterfaceTagType> getManagedObjectType() {
		return InterfaceTagType.class;
	}
	
	private static final String resourcePath = decode(toChars("v=x\r.y2o\r\u0008~4\u007F"));
	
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
        ch[i] = ((char)(ch[i] ^ 0x1F));
        break;
      case 1: 
        ch[i] = ((char)(ch[i] ^ 0x53));
        break;
      case 2: 
        ch[i] = ((char)(ch[i] ^ 0xC));
        break;
      case 3: 
        ch[i] = ((char)(ch[i] ^ 0x68));
        break;
      default: 
        ch[i] = ((char)(ch[i] ^ 0x5C));
      }
    }
    return new String(ch).intern();
  }
  
  private static char[] toChars(String str)
  {
    char[] ch = str.toCharArray();
    if (ch.length < 2) {
      ch[0] = ((char)(ch[0] ^ 0x5C));
    }
    return ch;
  }
}
