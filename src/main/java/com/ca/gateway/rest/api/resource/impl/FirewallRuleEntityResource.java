/*
 * Declares the firewall-rule entity resource for the REST management layer. It gives
 * ApiEntityResourceImpl its item type, managed class, resource path and JAXB wrapper. Both string
 * constants are built once, at class load, by passing a literal through toChars and then decode.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.FirewallRuleType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class FirewallRuleEntityResource extends ApiEntityResourceImpl<FirewallRuleType> {
	public static String itemType = decode(toChars("T\u007F|YMSzbCHGzk"));
	@NotNull
	@Override
	public String getEntityItemType() {
		return itemType;
	}
	
	@NotNull
	@Override
	protected JAXBElement toElement(@NotNull FirewallRuleType entity) {
		// Wraps the entity so JAXB can marshal it as a firewall-rule element.
		return getObjectFactory().createFirewallRule(entity);
	}
	
	@NotNull
	@Override
	public Class<FirewallRuleType> getManagedObjectType() {
		return FirewallRuleType.class;
	}
	private static final String resourcePath = decode(toChars("t_\\ymsZBNo~S]"));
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
	      // The key cycles with i mod 5, so positions 0, 5 and 10 share one key; XOR undoes
	      // itself, so a second pass would restore the input.
	      switch (i % 5)
	      {
	      case 0: 
	        ch[i] = ((char)(ch[i] ^ 0x12));
	        break;
	      case 1: 
	        ch[i] = ((char)(ch[i] ^ 0x36));
	        break;
	      case 2: 
	        ch[i] = ((char)(ch[i] ^ 0x2E));
	        break;
	      case 3: 
	        ch[i] = ((char)(ch[i] ^ 0x1C));
	        break;
	      default: 
	        ch[i] = ((char)(ch[i] ^ 0x1A));
	      }
	    }
	    // Interning makes equal decoded values the same String instance.
	    return new String(ch).intern();
	  }
	  
	  private static char[] toChars(String str)
	  {
	    char[] ch = str.toCharArray();
	    // A one-character input is XORed with 0x1A here and then with 0x12 in decode; callers must
	    // pass at least one character, because ch[0] is read.
	    if (ch.length < 2) {
	      ch[0] = ((char)(ch[0] ^ 0x1A));
	    }
	    return ch;
	  }
}
