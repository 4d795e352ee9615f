package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.JMSDestinationType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class JmsDestinationEntityResource extends ApiEntityResourceImpl<JMSDestinationType> {
	public static String itemType = decode(toChars("p\u0000y7;t\u0009z'7t\u0019"));
	@NotNull
	@Override
	public String getEntityItemType() {
		return itemType;
	}
	
	@NotNull
	@Override
	protected JAXBElement toElement(@NotNull JMSDestinationType entity) {
		return getObjectFactory().createJMSDestination(entity);
	}
	
	@NotNull
	@Override
	public Class<JMSDestinationType> getManagedObjectType() {
		return JMSDestinationType.class;
	}
	
	private static final String[] strings = {
			decode(toChars("Vz\u0010\"3i\u0009O\u001B\nS#K\u001C\u0017U#n\r\n[$FG\u0012\rwd\u0009\u0013_b^\r\u0006Ne\u0003")),
			decode(toChars("P Y,\u001BI9C\u0006\u001FN$E\u0006\r"))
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
			ch[0] = (char) (ch[0] ^ 126);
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
					 ch[i] = ((char)(ch[i] ^ 0x3A));
					 break;
				 case 1:
					 ch[i] = ((char)(ch[i] ^ 0x4D));
					 break;
				 case 2:
					 ch[i] = ((char)(ch[i] ^ 0x2A));
					 break;
				 case 3:
					 ch[i] = ((char)(ch[i] ^ 0x68));
					 break;
				 default:
					 ch[i] = ((char)(ch[i] ^ 0x7E));
			 }
		 }
		 return new String(ch).intern();
	 }
	 
}
