package com.ca.gateway.rest.api;

import com.ca.gateway.rest.api.resource.RESTManClient;
import com.ca.gateway.rest.api.resource.RESTManClientFactory;
import com.ca.gateway.rest.api.resource.impl.BundleResource;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.StringWriter;

import javax.xml.bind.JAXBElement;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

import stubs.RestmanStandIn;

import static org.junit.Assert.assertEquals;

/**
 * Starts the stand-in of the host for each test and builds a client of it as a caller does: through a Spring
 * context holding the factory.
 */
public abstract class StandInTestBase {

    protected static final String USER = "admin";
    protected static final String PASSWORD = "7en-Chars";
    protected static RESTManClientFactory factory;

    protected HttpServer server;
    protected RESTManClient client;

    @BeforeClass
    public static void createFactory() {
        // The factory bean is kept in a static field and shared by every test of the class; the
        // context that made it is not kept.
        factory = new AnnotationConfigApplicationContext(RESTManClientFactory.class).getBean(RESTManClientFactory.class);
    }

    @Before
    public void startStandIn() throws Exception {
        // Port 0 lets the system pick a free port, which gatewayUrl reads back, so test runs need
        // no fixed port.
        server = RestmanStandIn.start(0, USER, PASSWORD);
        client = factory.buildRESTMANClient(new ClientConfig(gatewayUrl(), USER, PASSWORD));
    }

    @After
    public void stopStandIn() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        server.stop(0);
    }

    protected String gatewayUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    protected static Bundle exampleBundle() {
        // The relative path is resolved against the working directory, so the file is found only
        // when tests run from the directory that holds example/.
        return ManagedObjectUtils.unmarshal(Bundle.class, new StreamSource(new File("example/bundle.xml")));
    }

    protected void importBundle(Bundle bundle) throws Exception {
        assertEquals(200, client.getApiResource(BundleResource.class).importBundle(bundle, null, null, null, null)
                .status.getStatusCode());
    }

    /** The first element of an Item's Resource, written into a document of its own. */
    protected static Document resourceDocument(ItemReferenceType item) throws Exception {
        // Only the first element of the Resource list is taken; an empty list throws
        // IndexOutOfBoundsException.
        final Object element = item.getResource().getActiveConnectorOrAssertionSecurityZoneOrTrustedCertificate().get(0);
        return toDocument(element);
    }

    protected static Document toDocument(Object jaxbObject) throws Exception {
        final DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
        // Namespace awareness keeps the l7 elements in their namespace, which the tests'
        // getElementsByTagNameNS lookups rely on.
        builderFactory.setNamespaceAware(true);
        final Document document = builderFactory.newDocumentBuilder().newDocument();
        ManagedObjectUtils.getContext().createMarshaller().marshal(jaxbObject, document);
        return document;
    }

    protected static String toText(Node node) throws Exception {
        final StringWriter writer = new StringWriter();
        // A transformer made without a stylesheet copies the node unchanged, so two texts of one
        // document compare equal only when its content is the same.
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(node), new StreamResult(writer));
        return writer.toString();
    }

    protected static Object valueOf(Object element) {
        // Throws ClassCastException when the element is not wrapped in a JAXBElement.
        return ((JAXBElement<?>) element).getValue();
    }
}
