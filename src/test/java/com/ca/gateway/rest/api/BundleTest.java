/*
 * Exercises bundle export, bundle import and the solution-kit lifecycle through the base class's
 * client. Export goes through a helper that varies only the default action and the service ids,
 * and import results are checked by reading the actionTaken attribute of each Mapping in the
 * returned DOM. The kit test builds a zip in memory and runs its steps in a fixed order, each
 * relying on the state the step before left behind.
 */
package com.ca.gateway.rest.api;

import com.ca.gateway.rest.api.resource.impl.BundleResource;
import com.ca.gateway.rest.api.resource.impl.ServiceEntityResource;
import com.ca.gateway.rest.api.resource.impl.SolutionKitManagerResource;
import com.ca.gateway.rest.api.resource.impl.SolutionKitResource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BundleTest extends StandInTestBase {

    private static final String GREETER = "22222222222222222222222222222222";
    private static final String KIT = "6b3c2a0e-0c1d-4e5f-8a9b-0c1d2e3f4a5b";

    /**
     * Only the action and the service ids vary; the other id lists are empty and the flags fixed.
     * With a null action and null services, everything is exported.
     */
    private ItemReferenceType export(DefaultAction action, List<String> services) {
        final List<String> none = Collections.emptyList();
        return client.getApiResource(BundleResource.class)
                .getBundle(action, null, services, none, none, true, true, false, false, null, false, false, false, false);
    }

    @Test
    public void exportHoldsTheChosenServiceWithItsFolder() throws Exception {
        importBundle(exampleBundle());
        final ItemReferenceType exported = export(DefaultAction.NEW_OR_UPDATE, Collections.singletonList(GREETER));
        // The bundle is element zero of the resource's content list, unwrapped by valueOf before
        // the cast.
        final Bundle bundle = (Bundle) valueOf(exported.getResource().getActiveConnectorOrAssertionSecurityZoneOrTrustedCertificate().get(0));
        // Exporting one service yields two references, its folder Orders first and the service
        // second, so a dependency comes before what uses it.
        assertEquals(2, bundle.getReferences().size());
        assertEquals("Orders", bundle.getReferences().get(0).getName());
        assertEquals(GREETER, ManagedObjectUtils.unboxItem(bundle.getReferences().get(1)).getId());
        final NodeList mappings = resourceDocument(exported).getElementsByTagNameNS(ObjectFactory.NAMESPACE, "Mapping");
        assertEquals(2, mappings.getLength());
        // Mapping one of the two is the service's, and it carries the action passed to export.
        assertEquals(DefaultAction.NEW_OR_UPDATE.value(), ((Element) mappings.item(1)).getAttribute("action"));

        final Object all = export(null, null).getResource().getActiveConnectorOrAssertionSecurityZoneOrTrustedCertificate().get(0);
        // The full export holds six references, the same count the second import reports as
        // UsedExisting.
        assertEquals(6, ((Bundle) valueOf(all)).getReferences().size());
    }

    @Test
    public void importStoresTheBundleAndAnswersItsMappings() throws Exception {
        final BundleResource bundles = client.getApiResource(BundleResource.class);
        BundleResource.BundleImportResult result = bundles.importBundle(exampleBundle(), null, null, null, null);
        assertEquals(200, result.status.getStatusCode());
        assertEquals(Arrays.asList("CreatedNew"), actionsTaken(result).subList(0, 1));
        assertEquals(1, client.getApiResource(ServiceEntityResource.class).listItems("name=Greeter").getItem().size());

        result = bundles.importBundle(exampleBundle(), null, null, null, null);
        // Importing the same bundle again creates nothing, and each of the six mappings reports
        // UsedExisting.
        assertEquals(Collections.nCopies(6, "UsedExisting"), actionsTaken(result));

        final Bundle lost = exampleBundle();
        final FolderType folder = (FolderType) ManagedObjectUtils.unboxItem(lost.getReferences().get(0));
        folder.setId("99999999999999999999999999999999");
        // The item id and the entity id get the same new value, so the two still agree. With
        // parent id 0123 set on top, the import is expected to answer 409.
        lost.getReferences().get(0).setId(folder.getId());
        folder.setFolderId("0123");
        assertEquals(409, bundles.importBundle(lost, null, null, null, null).status.getStatusCode());
    }

    /**
     * Reads the mapping document from element zero of the result's resource and returns each
     * Mapping's actionTaken in document order. A Mapping without that attribute yields an empty
     * string, as DOM getAttribute does.
     */
    private static List<String> actionsTaken(BundleResource.BundleImportResult result) {
        final NodeList mappings = ((Element) result.mappingReference.getResource()
                .getActiveConnectorOrAssertionSecurityZoneOrTrustedCertificate().get(0)).getElementsByTagNameNS(ObjectFactory.NAMESPACE, "Mapping");
        final String[] actions = new String[mappings.getLength()];
        for (int i = 0; i < actions.length; i++) {
            actions[i] = ((Element) mappings.item(i)).getAttribute("actionTaken");
        }
        return Arrays.asList(actions);
    }

    private static ByteArrayInputStream kit(String name) throws Exception {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The archive must be closed before toByteArray, because closing ZipOutputStream writes
        // the central directory; without it the bytes are not a readable zip.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("SolutionKit.xml"));
            // The kit id is 7 formatted to 32 digits, that is 31 zeros then 7. KIT goes in as the
            // kit GUID that upgrade and uninstall name.
            zip.write(("<l7:SolutionKit xmlns:l7=\"" + ObjectFactory.NAMESPACE + "\" id=\"" + String.format("%032d", 7)
                    + "\"><l7:Name>" + name + "</l7:Name><l7:SolutionKitGuid>" + KIT + "</l7:SolutionKitGuid></l7:SolutionKit>").getBytes());
            zip.putNextEntry(new ZipEntry("InstallBundle.xml"));
            // The install bundle is read from example/bundle.xml relative to the working
            // directory.
            zip.write(Files.readAllBytes(Paths.get("example/bundle.xml")));
        }
        return new ByteArrayInputStream(bytes.toByteArray());
    }

    @Test
    public void solutionKitIsInstalledUpgradedAndUninstalled() throws Exception {
        final SolutionKitManagerResource kits = client.getApiResource(SolutionKitManagerResource.class);
        final SolutionKitResource installed = client.getApiResource(SolutionKitResource.class);
        final List<String> none = Collections.emptyList();

        // Before any install, both upgrade and uninstall of this GUID answer 404.
        assertEquals(404, kits.upgrade(kit("Orders kit"), KIT, null, null, null, null, null).status.getStatusCode());
        assertEquals(404, kits.uninstall(KIT, none).status.getStatusCode());

        SolutionKitManagerResource.Result result = kits.install(kit("Orders kit"), "orders.sskar", new String[]{"a"}, new String[]{"b"}, null, null);
        assertEquals(200, result.status.getStatusCode());
        assertEquals("Orders kit", installed.listItems(null).getItem().get(0).getName());
        // Installing runs the kit's bundle, which leaves two services behind.
        assertEquals(2, client.getApiResource(ServiceEntityResource.class).listItems(null).getItem().size());

        result = kits.upgrade(kit("Orders kit 2"), KIT, null, null, null, null, new ByteArrayInputStream("answers".getBytes()));
        assertEquals(200, result.status.getStatusCode());
        assertEquals("Orders kit 2", installed.listItems(null).getItem().get(0).getName());

        assertEquals(200, kits.uninstall(KIT, none).status.getStatusCode());
        assertTrue(installed.listItems(null).getItem().isEmpty());
        // Uninstall removes the kit entry and also the services its bundle created.
        assertTrue(client.getApiResource(ServiceEntityResource.class).listItems(null).getItem().isEmpty());
    }
}
