/*
 * Runs the library end to end against one gateway given by three arguments (URL, user name,
 * password). It builds a client through a Spring context, imports the bundle read from
 * example/bundle.xml, lists the services and prints the palette tree. It then exports a bundle,
 * marshals the first element of its Resource into a DOM document, and prints the template
 * properties found there. Every step uses the same client except templating, which gets a second
 * one from the factory.
 */
import com.ca.gateway.rest.api.Bundle;
import com.ca.gateway.rest.api.ClientConfig;
import com.ca.gateway.rest.api.DefaultAction;
import com.ca.gateway.rest.api.ItemNode;
import com.ca.gateway.rest.api.ItemReferenceType;
import com.ca.gateway.rest.api.ManagedObjectUtils;
import com.ca.gateway.rest.api.Template;
import com.ca.gateway.rest.api.resource.RESTManClient;
import com.ca.gateway.rest.api.resource.RESTManClientFactory;
import com.ca.gateway.rest.api.resource.impl.BundleResource;
import com.ca.gateway.rest.api.resource.impl.FolderEntityResource;
import com.ca.gateway.rest.api.resource.impl.ServiceEntityResource;

import java.io.File;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.stream.StreamSource;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.w3c.dom.Document;

/**
 * Shows the library's calls: java example/Example.java GATEWAY_URL USER PASSWORD (classpath: see README).
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // The factory comes from an annotation-based Spring context built on RESTManClientFactory
        // itself; that context is never closed.
        RESTManClientFactory factory = new AnnotationConfigApplicationContext(RESTManClientFactory.class)
                .getBean(RESTManClientFactory.class);
        // With fewer than three arguments this line throws ArrayIndexOutOfBoundsException before
        // any connection is made.
        RESTManClient client = factory.buildRESTMANClient(new ClientConfig(args[0], args[1], args[2]));

        Bundle bundle = ManagedObjectUtils.unmarshal(Bundle.class, new StreamSource(new File("example/bundle.xml")));
        System.out.println("Import: " + client.getApiResource(BundleResource.class)
                .importBundle(bundle, null, null, null, null).status);

        System.out.println("Services:");
        for (ItemReferenceType service : client.getApiResource(ServiceEntityResource.class).listItems(null).getItem()) {
            System.out.println("  " + service.getName());
        }

        System.out.println("Palette tree:");
        print(client.getApiResource(FolderEntityResource.class).getPaletteTree(null, null, true), "  ");

        ItemReferenceType exported = client.getApiResource(BundleResource.class).getBundle(DefaultAction.NEW_OR_EXISTING,
                null, null, null, null, false, false, false, false, null, false, false, false, false);
        DocumentBuilderFactory documents = DocumentBuilderFactory.newInstance();
        documents.setNamespaceAware(true);
        Document document = documents.newDocumentBuilder().newDocument();
        // Only the first element of the exported item's Resource goes into the empty document; an
        // empty Resource makes get(0) throw.
        ManagedObjectUtils.getContext().createMarshaller()
                .marshal(exported.getResource().getActiveConnectorOrAssertionSecurityZoneOrTrustedCertificate().get(0), document);
        System.out.println("Template properties of the exported bundle:");
        // The second client is built with no ClientConfig, unlike the one used for the calls
        // above.
        Map<String, Properties> properties = Template.templatizeBundle(document, factory.buildRESTMANClient());
        // Copying into a TreeMap prints the items sorted by key, whatever order the returned map
        // has.
        for (Map.Entry<String, Properties> item : new TreeMap<>(properties).entrySet()) {
            System.out.println("  " + item.getKey());
            for (Map.Entry<Object, Object> property : item.getValue().entrySet()) {
                System.out.println("    " + property.getKey() + " = " + property.getValue());
            }
        }
        System.exit(0);
    }

    /**
     * Prints depth first, each parent before its children, adding two spaces per level: a root
     * printed at two spaces puts its children at four and theirs at six.
     */
    private static void print(ItemNode node, String indent) {
        System.out.println(indent + node.getItemType() + " " + node.getName());
        for (ItemNode child : node.getChildren()) {
            print(child, indent + "  ");
        }
    }
}
