/*
 * Checks the client's registry of entity resources and what those resources do: lookup by class,
 * element name and item type; listing one stored entity of each of the 36 types; users listed by
 * provider; wrapping an entity into an item and back; reading error details; and raw calls with
 * headers. The listing test writes its bundle as text, placing each entity's name where that
 * resource's name xpath points. It then imports the bundle and evaluates the same xpath on what
 * each listing returns.
 */
package com.ca.gateway.rest.api;

import com.ca.gateway.rest.api.resource.ApiEntityResource;
import com.ca.gateway.rest.api.resource.IdentityProviderFilterableLister;
import com.ca.gateway.rest.api.resource.RESTManResponse;
import com.ca.gateway.rest.api.resource.impl.BundleResource;
import com.ca.gateway.rest.api.resource.impl.FolderEntityResource;
import com.ca.gateway.rest.api.resource.impl.IdentityProviderEntityResource;
import com.ca.gateway.rest.api.resource.impl.RESTManCall;
import com.ca.gateway.rest.api.resource.impl.ServiceEntityResource;
import com.ca.gateway.rest.api.resource.impl.UserEntityResource;
import com.ca.gateway.rest.api.response.ResponseParser;
import com.ca.gateway.rest.api.response.RestmanResponseException;

import java.io.FileInputStream;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.transform.stream.StreamSource;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.glassfish.jersey.internal.util.SimpleNamespaceResolver;
import org.junit.Test;
import org.w3c.dom.Document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ResourcesTest extends StandInTestBase {

    private static final String IDP = IdentityProviderEntityResource.internalIdentityProviderID;

    @Test
    public void clientFindsEveryResourceByClassElementAndItemType() {
        final List<String> itemTypes = client.getApiEntityResourcesItemTypes();
        assertEquals(36, itemTypes.size());
        final ApiEntityResource<ServiceType> services = client.getApiEntityResource(ServiceType.class);
        assertTrue(services instanceof ServiceEntityResource);
        // assertSame shows that each lookup returns the one instance the client holds, not a new
        // resource per call.
        assertSame(services, client.getApiEntityResource("Service"));
        assertSame(services, client.getApiEntityResource(ServiceEntityResource.itemType));
        assertSame(services, client.getApiEntityResourceFromTypeName(ServiceEntityResource.itemType));
        assertSame(services, client.getApiResource(ServiceEntityResource.class));
        assertSame(client, client.getApiResource(BundleResource.class).getRestManClient());
        assertSame(client.getApiResource(FolderEntityResource.class).getObjectFactory(), services.getObjectFactory());
        // The two lookups differ on unknown input: by element name the answer is null, by type
        // name an IllegalArgumentException whose message names the type.
        assertNull(client.getApiEntityResource("NoSuchEntity"));
        try {
            client.getApiEntityResourceFromTypeName("NO_SUCH_TYPE");
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("NO_SUCH_TYPE"));
        }
    }

    /** Stores one entity of each of the 36 types, its name where its name xpath says, and lists each type. */
    @Test
    public void everyResourceListsItsOwnEntitiesAndFindsTheirNames() throws Exception {
        final StringBuilder items = new StringBuilder();
        int id = 0;
        for (String itemType : client.getApiEntityResourcesItemTypes()) {
            final ApiEntityResource<ManagedObjectType> resource = client.getApiEntityResourceFromTypeName(itemType);
            // The element name is read from the JAXBElement that objectToItem builds around an
            // empty instance. Types whose element differs from their class, such as RbacRoleType
            // written as Role, therefore get the right tag.
            final String element = ((JAXBElement<?>) resource.objectToItem(resource.getManagedObjectType().newInstance())
                    .getResource().getActiveConnectorOrAssertionSecurityZoneOrTrustedCertificate().get(0)).getName().getLocalPart();
            // Ids count up from 1 as 32 digits, so the first type gets 31 zeros followed by 1;
            // each id serves both the item and its entity.
            items.append("<l7:Item><l7:Name>n</l7:Name><l7:Id>").append(String.format("%032d", ++id))
                    .append("</l7:Id><l7:Type>").append(itemType).append("</l7:Type><l7:Resource>")
                    .append(entity(element, String.format("%032d", id), resource.getNameXpath(), "name of " + itemType))
                    .append("</l7:Resource></l7:Item>");
        }
        importBundle(ManagedObjectUtils.unmarshal(Bundle.class, new StreamSource(new StringReader(
                "<l7:Bundle xmlns:l7=\"" + ObjectFactory.NAMESPACE + "\"><l7:References>" + items + "</l7:References></l7:Bundle>"))));

        final XPath xpath = XPathFactory.newInstance().newXPath();
        xpath.setNamespaceContext(new SimpleNamespaceResolver("l7", ObjectFactory.NAMESPACE));
        for (String itemType : client.getApiEntityResourcesItemTypes()) {
            final ApiEntityResource<?> resource = client.getApiEntityResourceFromTypeName(itemType);
            // Resources that list per identity provider need the provider id; the others take only
            // the filter, here null.
            final ItemsListReferenceType list = resource instanceof IdentityProviderFilterableLister
                    ? ((IdentityProviderFilterableLister) resource).listItems(IDP, null) : resource.listItems(null);
            ItemReferenceType found = null;
            for (ItemReferenceType item : list.getItem()) {
                assertEquals(itemType, item.getType());
                // Every listed item must be of the listed type, and the one carrying the planted
                // name is kept.
                found = ("name of " + itemType).equals(item.getName()) ? item : found;
            }
            assertTrue(itemType, found != null);
            // Evaluating the name xpath on the stored document must give the listed name back,
            // which checks both the listing and where entity placed the name.
            assertEquals(found.getName(), xpath.evaluate(resource.getNameXpath(), resourceDocument(found).getDocumentElement()));
        }
    }

    /** The entity element with its name placed where the name xpath points (an element path or an attribute). */
    private static String entity(String element, String id, String nameXpath, String name) {
        // Drops text() steps and splits the rest; l7:Name/text() leaves the single step l7:Name.
        final List<String> steps = Arrays.asList(nameXpath.replace("/text()", "").split("/"));
        final String last = steps.get(steps.size() - 1);
        // A last step starting with @ is an attribute. It leaves the element path and is written
        // on the innermost element, or on the entity element itself when no element steps remain,
        // as for @name.
        final boolean attribute = last.startsWith("@");
        final List<String> elements = attribute ? steps.subList(0, steps.size() - 1) : steps;
        final String attributeXml = attribute ? " " + last.substring(1) + "=\"" + name + "\"" : "";
        String xml = attribute ? "" : name;
        // Wraps from the innermost step outward; for l7:A/l7:B and name n this gives l7:A holding
        // l7:B holding the text n.
        for (int i = elements.size() - 1; i >= 0; i--) {
            xml = "<" + elements.get(i) + (i == elements.size() - 1 ? attributeXml : "") + ">" + xml + "</" + elements.get(i) + ">";
        }
        // Every entity gets its id and the internal provider's id as attributes, whatever its
        // type.
        return "<l7:" + element + " id=\"" + id + "\" providerId=\"" + IDP + "\"" + (elements.isEmpty() ? attributeXml : "")
                + ">" + xml + "</l7:" + element + ">";
    }

    @Test
    public void usersAndGroupsAreListedByTheirProvider() {
        final UserEntityResource users = client.getApiResource(UserEntityResource.class);
        // Listing by the internal provider succeeds and is empty, since this test stores no users.
        assertTrue(users.listItems(IDP, null).getItem().isEmpty());
        try {
            // An unknown provider raises RestmanResponseException carrying the 404 response, whose
            // error detail names the id.
            users.listItems("0123", null);
            fail();
        } catch (RestmanResponseException e) {
            assertEquals(404, e.getResponse().getStatus());
            assertTrue(new ResponseParser().parseErrorDetail(e.getResponse()).contains("0123"));
        }
    }

    @Test
    public void entityIsWrappedIntoAnItemAndBackUnchanged() throws Exception {
        importBundle(exampleBundle());
        final ServiceEntityResource services = client.getApiResource(ServiceEntityResource.class);
        final ItemReferenceType listed = services.listItems("name=Greeter").getItem().get(0);
        final ServiceType service = (ServiceType) ManagedObjectUtils.unboxItem(listed);

        // objectToItem keeps the entity's id and sets the resource's item type.
        final ItemReferenceType item = services.objectToItem(service);
        assertEquals(listed.getId(), item.getId());
        assertEquals(ServiceEntityResource.itemType, item.getType());
        final JAXBElement<?> element = services.toElement(item);
        // toElement wraps the same instance rather than a copy.
        assertSame(service, element.getValue());

        final Document original = resourceDocument(exampleBundle().getReferences().get(1));
        // Marshalled again, the service matches the example bundle's second reference text for
        // text.
        assertEquals(toText(original), toText(toDocument(element)));
    }

    @Test
    public void refusedRequestsRaiseTheResponseAndItsMessageIsRead() {
        final ResponseParser parser = new ResponseParser();
        try {
            // Typed resources raise a refused request as RestmanResponseException, whose response
            // still holds the 401 and its detail.
            factory.buildRESTMANClient(new ClientConfig(gatewayUrl(), USER, "wrong")).getApiResource(ServiceEntityResource.class).listItems(null);
            fail();
        } catch (RestmanResponseException e) {
            assertEquals(401, e.getResponse().getStatus());
            assertEquals("Authentication Required", parser.parseErrorDetail(e.getResponse()));
        }
        assertEquals("Gr\u00fc\u00dfe", parser.parseErrorDetail("<l7:Error xmlns:l7=\"" + ObjectFactory.NAMESPACE + "\"><l7:Detail>Gr\u00fc\u00dfe</l7:Detail></l7:Error>"));
        // Input that is not XML, or a Detail outside an Error element, gives null rather than an
        // exception.
        assertNull(parser.parseErrorDetail("not XML"));
        assertNull(parser.parseErrorDetail("<l7:List xmlns:l7=\"" + ObjectFactory.NAMESPACE + "\"><l7:Detail>outside an Error</l7:Detail></l7:List>"));
        try {
            parser.responseBodyAsString(null);
            fail();
        } catch (IllegalArgumentException expected) {
            // a null response is refused
        }
    }

    @Test
    public void rawCallsSendTheirHeadersAndBody() throws Exception {
        final RESTManCall call = client.getApiResource(RESTManCall.class);
        // Headers are given as Name: value strings; the third argument is the query string.
        final RESTManResponse imported = call.makeCall("1.0/bundle", "PUT", null, Collections.singletonList("Content-Type: application/xml"),
                new FileInputStream("example/bundle.xml"));
        assertEquals(200, imported.getStatus());
        assertTrue(imported.getBody().contains("actionTaken=\"CreatedNew\""));

        final RESTManResponse listed = call.makeCall("1.0/services", "GET", "name=Greeter", null, null);
        assertEquals(200, listed.getStatus());
        assertTrue(listed.getBody().contains("<l7:Name>Greeter</l7:Name>"));

        final String wrong = "Authorization: Basic " + Base64.getEncoder().encodeToString((USER + ":wrong").getBytes());
        // Unlike typed resources, a raw call returns the 401 as its status instead of throwing.
        // The supplied header takes effect, which is why the answer is 401.
        assertEquals(401, call.makeCall("1.0/services", "GET", null, Collections.singletonList(wrong), null).getStatus());
        try {
            // A header without a colon raises a RuntimeException whose message ends with the
            // header list as List.toString prints it.
            call.makeCall("1.0/services", "GET", null, Collections.singletonList("X-Test 1"), null);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().endsWith("[X-Test 1]"));
        }
    }
}
