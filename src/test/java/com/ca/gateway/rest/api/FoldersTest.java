/*
 * Checks folder lookups and creation. @Before imports the example bundle before each test, so
 * every test starts with the Orders folder and its contents.
 */
package com.ca.gateway.rest.api;

import com.ca.gateway.rest.api.resource.impl.FolderEntityResource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.ws.rs.core.Response;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class FoldersTest extends StandInTestBase {

    private static final String ORDERS = "11111111111111111111111111111111";

    private FolderEntityResource folders;

    @Before
    public void importExample() throws Exception {
        importBundle(exampleBundle());
        folders = client.getApiResource(FolderEntityResource.class);
    }

    /**
     * Sets only the name and the parent id; the returned status tells whether the folder was
     * created.
     */
    private Response createFolder(String name, String parentId) {
        final FolderType folder = new FolderType();
        folder.setName(name);
        folder.setFolderId(parentId);
        return folders.createFolder(folder);
    }

    private static List<String> names(ItemNode node) {
        final List<String> names = new ArrayList<>();
        for (ItemNode child : node.getChildren()) {
            names.add(child.getName());
        }
        return names;
    }

    @Test
    public void paletteTreeHoldsThePaletteItemsInOrder() {
        assertEquals(201, createFolder("Archive", ORDERS).getStatus());

        // A null id and a null name start at the root, whose only child is Orders.
        final ItemNode root = folders.getPaletteTree(null, null, true);
        assertEquals(FolderEntityResource.rootFolderID, root.getId());
        assertEquals(Arrays.asList("Orders"), names(root));
        final ItemNode orders = root.getChildren().get(0);
        // the JDBC connection in the folder is no palette item
        assertEquals(Arrays.asList("Archive", "Audit", "Greeter", "Orders API"), names(orders));
        assertEquals(FolderEntityResource.itemType, orders.getChildren().get(0).getItemType());

        assertEquals(names(orders), names(folders.getPaletteTree(ORDERS, null, true)));
        // Looked up by name with false instead of true, the same four children come back in
        // reverse order.
        assertEquals(Arrays.asList("Orders API", "Greeter", "Audit", "Archive"), names(folders.getPaletteTree(null, "Orders", false)));
    }

    @Test
    public void folderNamesMustNameOneFolder() {
        assertEquals(ORDERS, folders.getFoldersByName("Orders").get(0).getId());
        assertTrue(folders.getFoldersByName("Archive").isEmpty());
        // Order matters here. Archive is checked while no folder has that name; then a second
        // folder called Orders is created inside the first, so that name matches two. Both lookups
        // throw IllegalStateException naming the folder.
        for (String name : Arrays.asList("Archive", "Orders")) {
            if (name.equals("Orders")) {
                createFolder("Orders", ORDERS);
            }
            try {
                folders.getPaletteTree(null, name, true);
                fail(name);
            } catch (IllegalStateException e) {
                assertTrue(e.getMessage().contains(name));
            }
        }
    }

    @Test
    public void folderIsCreatedInAnExistingParentOnly() {
        final Response created = createFolder("Archive", ORDERS);
        assertEquals(201, created.getStatus());
        // The new folder's id comes from the ItemReferenceType in the 201 response body.
        final String id = created.readEntity(ItemReferenceType.class).getId();
        assertEquals(id, folders.getFoldersByName("Archive").get(0).getId());
        // A parent id that names no folder is refused with 404.
        assertEquals(404, createFolder("Lost", "0123").getStatus());
    }
}
