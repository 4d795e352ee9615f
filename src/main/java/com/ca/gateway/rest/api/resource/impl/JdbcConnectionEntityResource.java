package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.JDBCConnectionType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class JdbcConnectionEntityResource extends ApiEntityResourceImpl<JDBCConnectionType> {
	public static String itemType = decode(toChars("\u0010\u001B3\u001F\u000C\u0019\u0010?\u0012\u0016\u0019\u000B8\u0013\u001D"));
	@NotNull
	@Override
	public String getEntityItemType() {
		return itemType;
	}
	
	@NotNull
	@Override
	protected JAXBElement toElement(@NotNull JDBCConnectionType entity) {
		return getObjectFactory().createJDBCConnection(entity);
	}
	
	@NotNull
	@Override
	public Class<JDBCConnectionType> getManagedObjectType() {
		return JDBCConnectionType.class;
	}
	private static final String resourcePath = decode(toChars("0;\u0013?\u001051\u001F90.6\u001E2 "));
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
        ch[i] = ((char)(ch[i] ^ 0x5A));
        break;
      case 1: 
        ch[i] = ((char)(ch[i] ^ 0x5F));
        break;
      case 2: 
        ch[i] = ((char)(ch[i] ^ 0x71));
        break;
      case 3: 
        ch[i] = ((char)(ch[i] ^ 0x5C));
        break;
      default: 
        ch[i] = ((char)(ch[i] ^ 0x53));
      }
    }
    return new String(ch).intern();
  }
  
  private static char[] toChars(String str)
  {
    char[] ch = str.toCharArray();
    if (ch.length < 2) {
      ch[0] = ((char)(ch[0] ^ 0x53));
    }
    return ch;
  }
}
