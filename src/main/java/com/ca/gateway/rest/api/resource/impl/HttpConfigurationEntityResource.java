package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.HttpConfigurationType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class HttpConfigurationEntityResource extends ApiEntityResourceImpl<HttpConfigurationType> {
	public static String itemType = decode(toChars("LvN\u0006^GmT\u0010HCwH\u0017UMmT"));
	
	@NotNull
	@Override
	public String getEntityItemType() {
		return itemType;
	}
	
	@NotNull
	@Override
	protected JAXBElement toElement(@NotNull HttpConfigurationType entity) {
		return getObjectFactory().createHttpConfiguration(entity);
	}
	
	@NotNull
	@Override
	public Class<HttpConfigurationType> getManagedObjectType() {
		return HttpConfigurationType.class;
	}
	private static final String[] strings = {
			decode(toChars("h\u0015 \u001EnwV5\"d|V2\u007F")),
			decode(toChars("lVn&BkL|?fqP{\"hkLi"))
	};
	
	@NotNull
	@Override
	protected String getResourcePath() {
		return strings[1];
	}
	
	@NotNull
	@Override
	public String getNameXpath() {
		return strings[0];
	}
	
	private static char[] toChars(String str) {
		char[] ch = str.toCharArray();
		if (ch.length < 2) {
			ch[0] = (char) (ch[0] ^ 1);
		}
		return ch;
	}
	
	// Reverses the rotating XOR applied to the string constants
	private static String decode(char[] ch)
	{
		for (int i = 0; ch.length > i; i++)
		{
			switch (i % 5)
			{
				case 0:
					ch[i] = ((char)(ch[i] ^ 0x4));
					break;
				case 1:
					ch[i] = ((char)(ch[i] ^ 0x22));
					break;
				case 2:
					ch[i] = ((char)(ch[i] ^ 0x1A));
					break;
				case 3:
					ch[i] = ((char)(ch[i] ^ 0x56));
					break;
				default:
					ch[i] = ((char)(ch[i] ^ 0x1));
			}
		}
		return new String(ch).intern();
	}
	
}
