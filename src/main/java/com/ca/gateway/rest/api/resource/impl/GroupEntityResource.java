package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.GroupType;
import com.ca.gateway.rest.api.resource.ApiEntityResource;
import com.ca.gateway.rest.api.resource.IdentityProviderFilterableLister;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class GroupEntityResource extends IdentityProviderFilterableEntityResourceImpl<GroupType> implements IdentityProviderFilterableLister, ApiEntityResource<GroupType> {
	public static String itemType = decode(toChars("v*~%\u001A"));
	@NotNull
	@Override
	public String getEntityItemType() {
		return itemType;
	}
	
	@NotNull
	@Override
	protected JAXBElement toElement(@NotNull GroupType entity) {
		return getObjectFactory().createGroup(entity);
	}

	@NotNull
	@Override
	public Class<GroupType> getManagedObjectType() {
		return GroupType.class;
	}
	private static final String resourcePath = decode(toChars("V\n^\u0005:B"));
	@NotNull
	@Override
	protected String getResourcePath() {
		return resourcePath;
	}
	
	private static char[] toChars(String str) {
		char[] ch = str.toCharArray();
		if (ch.length < 2) {
			ch[0] = (char) (ch[0] ^ 74);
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
						ch[i] = ((char)(ch[i] ^ 0x31));
						break;
					case 1:
						ch[i] = ((char)(ch[i] ^ 0x78));
						break;
					case 2:
						ch[i] = ((char)(ch[i] ^ 0x31));
						break;
					case 3:
						ch[i] = ((char)(ch[i] ^ 0x70));
						break;
					default:
						ch[i] = ((char)(ch[i] ^ 0x4A));
				}
			}
			return new String(ch).intern();
		}
		
}
