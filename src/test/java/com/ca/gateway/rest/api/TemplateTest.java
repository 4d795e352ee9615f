package com.ca.gateway.rest.api;

import com.ca.gateway.rest.api.resource.RESTManClient;
import com.ca.gateway.rest.api.resource.impl.BundleResource;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class TemplateTest extends StandInTestBase {

    private static Document parse(String xml) throws Exception {
        final DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
        builderFactory.setNamespaceAware(true);
        // The string is encoded as UTF-8 and parsed from those bytes, so the parser reads the same
        // characters the test wrote.
        return builderFactory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
    }

    /** The bundle exported from the stand-in after the example bundle was imported into it. */
    private Document exportedBundle() throws Exception {
        importBundle(exampleBundle());
        final ItemReferenceType item = client.getApiResource(BundleResource.class).getBundle(DefaultAction.NEW_OR_EXISTING,
                null, null, null, null, false, false, false, false, null, false, false, false, false);
        return resourceDocument(item);
    }

    private static Properties merged(Map<String, Properties> properties) {
        final Properties all = new Properties();
        for (Properties some : properties.values()) {
            // A key found in more than one map keeps the value from the map iterated last; the
            // assertions below only need every reference to have some value.
            all.putAll(some);
        }
        return all;
    }

    @Test
    public void bundleIsTemplatedAndRestoredExactly() throws Exception {
        final Document bundle = exportedBundle();
        final String original = toText(bundle);
        // templatizeBundle changes the document in place, which is why the templated text is read
        // from the same bundle after the call.
        final Map<String, Properties> properties = Template.templatizeBundle(bundle, factory.buildRESTMANClient());
        final String templated = toText(bundle);

        final Properties password = properties.get("secure_password backend");
        assertEquals("s3cret!", password.getProperty("bundle.secure_password.backend.password"));
        assertEquals("db-pass", properties.get("jdbc_connection orders-db").getProperty("bundle.jdbc_connection.orders-db.password"));
        assertEquals("<hello>${greeting}</hello>", properties.get("service Greeter")
                .getProperty("bundle.service.Greeter.Resources.ResourceSet.policy.All.HardcodedResponse.Expression"));
        // Each raw value, from the password to the URL pattern, must be gone from the templated
        // text; the value itself is the failure message.
        for (String value : Arrays.asList("s3cret!", "db-pass", "/greet", "aGVsbG8=", "http://backend.example/orders")) {
            assertFalse(value, templated.contains(value));
        }
        // names stay
        assertTrue(templated.contains("<l7:Name>Orders API</l7:Name>"));

        final List<String> references = Template.checkTemplateReferences(bundle);
        final Properties all = merged(properties);
        assertTrue(references.contains("bundle.secure_password.backend.password"));
        assertTrue(references.contains("bundle.service.Greeter.Resources.ResourceSet.policy.All.SetVariable.SetVariable.Base64Expression.stringValue"));
        // Every reference left in the document must have a value in the merged properties, or
        // detemplatize could not restore it.
        assertTrue(all.keySet().containsAll(references));

        // detemplatize returns how many references it replaced, which must be one per reference
        // found above. After that, the text must match the original character for character.
        assertEquals(references.size(), Template.detemplatize(bundle, all));
        assertEquals(original, toText(bundle));
        // The restored HardcodedResponse keeps its CDATA section, which sits inside an element's
        // text and so is written escaped.
        assertTrue(toText(bundle).contains("&lt;![CDATA[&lt;hello&gt;${greeting}&lt;/hello&gt;]]&gt;"));
    }

    @Test
    public void itemsOfTheSameTypeAndNameGetNumberedKeys() throws Exception {
        final Document bundle = exportedBundle();
        final Node references = bundle.getElementsByTagNameNS(ObjectFactory.NAMESPACE, "References").item(0);
        // Item 1 is the second Item in document order; the assertions below take it to be the
        // Greeter service.
        final Node greeter = bundle.getElementsByTagNameNS(ObjectFactory.NAMESPACE, "Item").item(1);
        // Two deep copies make three items of type service, all named Greeter.
        references.appendChild(greeter.cloneNode(true));
        references.appendChild(greeter.cloneNode(true));

        final Map<String, Properties> properties = Template.templatizeBundle(bundle, factory.buildRESTMANClient());
        // The first item keeps the plain key and the copies get _1 and _2. So the third item's map
        // is "service Greeter_2", and its property keys carry ".2" after the name.
        assertEquals("/greet", properties.get("service Greeter_2").getProperty("bundle.service.Greeter.2.ServiceDetail.ServiceMappings.HttpMapping.UrlPattern"));
        // A copy yields as many properties as the item it was cloned from.
        assertEquals(properties.get("service Greeter").size(), properties.get("service Greeter_1").size());
    }

    @Test
    public void entityFilesAreTemplatedAndUnknownOnesRefused() throws Exception {
        // The namespace declaration starts with a space so it can be spliced straight after the
        // element name.
        final String ns = " xmlns:l7=\"" + ObjectFactory.NAMESPACE + "\"";
        final Document user = parse("<l7:User" + ns + " id=\"1\"><l7:Login>bob</l7:Login><l7:Password format=\"plain\">pw</l7:Password></l7:User>");
        final Document alias = parse("<l7:ServiceAlias" + ns + " id=\"2\" folderId=\"3\"><l7:ServiceReference id=\"4\"/><l7:Comment>c</l7:Comment></l7:ServiceAlias>");
        final String originalUser = toText(user);
        final RESTManClient offline = factory.buildRESTMANClient();

        final Map<String, Properties> properties = Template.templatizeFiles(Arrays.asList(user, alias), offline);
        assertEquals("pw", properties.get("user bob").getProperty("file.user.bob.password"));
        // The alias has no name, so its map key ends in a space and the name part of the property
        // key is empty, which gives the double dot.
        assertEquals("c", properties.get("service_alias ").getProperty("file.service_alias..Comment"));
        assertFalse(toText(user).contains(">pw<"));
        // Only the password becomes a reference; the Login stays, since it supplies the user's
        // name.
        assertEquals(Collections.singletonList("file.user.bob.password"), Template.checkTemplateReferences(user));
        // Restoring with only the user's own properties replaces that one reference and brings
        // back the text as it was.
        assertEquals(1, Template.detemplatize(user, properties.get("user bob")));
        assertEquals(originalUser, toText(user));

        try {
            Template.templatizeFiles(Collections.singletonList(parse("<l7:Gadget" + ns + "/>")), offline);
            // fail throws AssertionError, which is not a RuntimeException, so reaching this line
            // fails the test instead of landing in the catch.
            fail();
        } catch (RuntimeException e) {
            // The refusal must name the unknown element, here Gadget, at the end of its message.
            assertTrue(e.getMessage().endsWith("Gadget"));
        }
    }
}
