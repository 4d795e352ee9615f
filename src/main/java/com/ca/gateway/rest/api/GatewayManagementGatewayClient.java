/*
 * Builds JAX-RS requests for three areas of the management API: folders, bundle and solution kits.
 * Each area is rooted at the base URI plus the version segment. The nested classes have private
 * constructors, so the static factory methods are the only way to create them; each holds one
 * WebTarget and adds path segments or query parameters per call. Optional values all pass through
 * the two query helpers. Calls that return a typed object read the body as that type, and calls
 * that return a Response leave the status to the caller.
 */
package com.ca.gateway.rest.api;

import java.net.URI;
import java.util.List;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.media.multipart.FormDataMultiPart;

/**
 * Typed calls of the management API that the resources make. Lists are sent as repeated query parameters
 * (nothing for null or an empty list), other values when they are not null.
 */
public final class GatewayManagementGatewayClient {

    /**
     * The version segment that follows the base URI on every path, e.g. {base}/1.0/bundle.
     */
    private static final String VERSION = "1.0";

    private GatewayManagementGatewayClient() {
    }

    public static IP10Folders iP10Folders(Client client, URI baseURI) {
        // Gives {base}/1.0/folders; the Client is not kept, only the target built from it.
        return new IP10Folders(client.target(baseURI).path(VERSION).path("folders"));
    }

    public static IP10Bundle iP10Bundle(Client client, URI baseURI) {
        // Gives {base}/1.0/bundle, used for both export (GET) and import (PUT).
        return new IP10Bundle(client.target(baseURI).path(VERSION).path("bundle"));
    }

    public static IP10SolutionKitManagers iP10SolutionKitManagers(Client client, URI baseURI) {
        return new IP10SolutionKitManagers(client.target(baseURI).path(VERSION).path("solutionKitManagers"));
    }

    /**
     * Adds one parameter. A non-empty List becomes one repeated parameter per element, e.g.
     * name=[a, b] gives name=a&name=b. An empty List or null adds nothing, and any other value
     * goes through queryParam, which writes its string form.
     */
    private static WebTarget query(WebTarget target, String name, Object value) {
        if (value instanceof List) {
            final List<?> values = (List<?>) value;
            return values.isEmpty() ? target : target.queryParam(name, values.toArray());
        }
        return value == null ? target : target.queryParam(name, value);
    }

    /**
     * Pairs names[i] with values[i] by position. If values has fewer entries than names, the loop
     * throws ArrayIndexOutOfBoundsException; extra values are ignored.
     */
    private static WebTarget query(WebTarget target, String[] names, Object... values) {
        for (int i = 0; i < names.length; i++) {
            // The reassignment is needed: each queryParam returns a new WebTarget and leaves the
            // old one unchanged, so dropping the result would lose the parameter.
            target = query(target, names[i], values[i]);
        }
        return target;
    }

    /**
     * The folders.
     */
    public static class IP10Folders {

        private final WebTarget target;

        private IP10Folders(WebTarget target) {
            this.target = target;
        }

        /**
         * Targets {base}/1.0/folders/{id}/dependencies.
         */
        public IdDependencies idDependencies(String id) {
            return new IdDependencies(target.path(id).path("dependencies"));
        }

        public ItemsListReferenceType getAsItemsListReferenceType(String sort, String order, List<String> name,
                                                                  List<String> parentFolderId, List<String> securityZoneId) {
            // parentFolderId goes out as parentFolder.id and securityZoneId as securityZone.id; a
            // null sort or order and null or empty lists are left out. get(Class) reads the body
            // as a List and throws a WebApplicationException on a non-success status.
            return query(target, new String[]{"sort", "order", "name", "parentFolder.id", "securityZone.id"},
                    sort, order, name, parentFolderId, securityZoneId).request().get(ItemsListReferenceType.class);
        }

        public Response postXml(FolderType folder) {
            return target.request().post(Entity.xml(new ObjectFactory().createFolder(folder)));
        }

        /**
         * The dependencies of a folder.
         */
        public static class IdDependencies {

            private final WebTarget target;

            private IdDependencies(WebTarget target) {
                this.target = target;
            }

            /**
             * @param dir the order of the items: -1 ascending, 1 descending
             */
            public ItemReferenceType getAsItemReferenceType(int dir) {
                // dir is an int, so it is always sent, unlike the nullable values passed through
                // query.
                return target.queryParam("dir", dir).request().get(ItemReferenceType.class);
            }
        }
    }

    /**
     * The bundle: export and import.
     */
    public static class IP10Bundle {

        /**
         * Query names of the 65 list parameters of getAsItemReferenceType, in the same order as
         * those parameters. Adding, removing or moving an entry here without the same change to
         * the parameters sends values under the wrong names.
         */
        private static final String[] LISTS = {
                    "list3",
                    "list4",
                    "list5",
                    "list6",
                    "list7",
                    "list8",
                    "list9",
                    "list10",
                    "service",
                    "list12",
                    "list13",
                    "list14",
                    "list15",
                    "list16",
                    "list17",
                    "list18",
                    "serviceFilter",
                    "list20",
                    "list21",
                    "list22",
                    "policy",
                    "list24",
                    "list25",
                    "list26",
                    "list27",
                    "list28",
                    "list29",
                    "list30",
                    "list31",
                    "list32",
                    "list33",
                    "list34",
                    "list35",
                    "list36",
                    "list37",
                    "list38",
                    "list39",
                    "list40",
                    "list41",
                    "list42",
                    "list43",
                    "list44",
                    "list45",
                    "list46",
                    "list47",
                    "list48",
                    "list49",
                    "list50",
                    "list51",
                    "list52",
                    "list53",
                    "list54",
                    "list55",
                    "list56",
                    "list57",
                    "list58",
                    "list59",
                    "list60",
                    "list61",
                    "list62",
                    "list63",
                    "list64",
                    "list65",
                    "list66",
                    "list67"
        };

        /**
         * Names of the eight Boolean flags, in the order of the parameters that follow the lists.
         */
        private static final String[] FLAGS = {"includePolicyDependencies", "includeServiceDependencies", "includeScheduledTaskDependencies", "includeEncassDependencies", "includeIdpDependencies", "includeGuidedInstallDependencies", "includeWsdlDependencies", "includeDeletedDependents"};

        private final WebTarget target;

        private IP10Bundle(WebTarget target) {
            this.target = target;
        }

        public ItemReferenceType getAsItemReferenceType(
                    DefaultAction defaultAction,
                    Boolean enabledOnly,
                    List<String> list3,
                    List<String> list4,
                    List<String> list5,
                    List<String> list6,
                    List<String> list7,
                    List<String> list8,
                    List<String> list9,
                    List<String> list10,
                    List<String> service,
                    List<String> list12,
                    List<String> list13,
                    List<String> list14,
                    List<String> list15,
                    List<String> list16,
                    List<String> list17,
                    List<String> list18,
                    List<String> serviceFilter,
                    List<String> list20,
                    List<String> list21,
                    List<String> list22,
                    List<String> policy,
                    List<String> list24,
                    List<String> list25,
                    List<String> list26,
                    List<String> list27,
                    List<String> list28,
                    List<String> list29,
                    List<String> list30,
                    List<String> list31,
                    List<String> list32,
                    List<String> list33,
                    List<String> list34,
                    List<String> list35,
                    List<String> list36,
                    List<String> list37,
                    List<String> list38,
                    List<String> list39,
                    List<String> list40,
                    List<String> list41,
                    List<String> list42,
                    List<String> list43,
                    List<String> list44,
                    List<String> list45,
                    List<String> list46,
                    List<String> list47,
                    List<String> list48,
                    List<String> list49,
                    List<String> list50,
                    List<String> list51,
                    List<String> list52,
                    List<String> list53,
                    List<String> list54,
                    List<String> list55,
                    List<String> list56,
                    List<String> list57,
                    List<String> list58,
                    List<String> list59,
                    List<String> list60,
                    List<String> list61,
                    List<String> list62,
                    List<String> list63,
                    List<String> list64,
                    List<String> list65,
                    List<String> list66,
                    List<String> list67,
                    Boolean includePolicyDependencies,
                    Boolean includeServiceDependencies,
                    Boolean includeScheduledTaskDependencies,
                    Boolean includeEncassDependencies,
                    Boolean includeIdpDependencies,
                    Boolean includeGuidedInstallDependencies,
                    Boolean includeWsdlDependencies,
                    Boolean includeDeletedDependents,
                    String securePasswordAppendix) {
            // The action goes out as its value() string, e.g. NEW_OR_EXISTING as NewOrExisting; a
            // null action or a null enabledOnly adds nothing.
            WebTarget request = query(target, new String[]{"defaultAction", "enabledOnly"},
                    defaultAction == null ? null : defaultAction.value(), enabledOnly);
            // Each list is matched to LISTS by position; null or empty lists add nothing.
            request = query(request, LISTS, list3, list4, list5, list6, list7, list8, list9, list10, service, list12, list13, list14, list15, list16, list17, list18, serviceFilter, list20, list21, list22, policy, list24, list25, list26, list27, list28, list29, list30, list31, list32, list33, list34, list35, list36, list37, list38, list39, list40, list41, list42, list43, list44, list45, list46, list47, list48, list49, list50, list51, list52, list53, list54, list55, list56, list57, list58, list59, list60, list61, list62, list63, list64, list65, list66, list67);
            // A Boolean false is not null, so it is sent as false; only null flags are left out.
            request = query(request, FLAGS, includePolicyDependencies, includeServiceDependencies, includeScheduledTaskDependencies, includeEncassDependencies, includeIdpDependencies, includeGuidedInstallDependencies, includeWsdlDependencies, includeDeletedDependents);
            // With every list null, every flag false and the action NEW_OR_EXISTING, this is GET
            // {base}/1.0/bundle?defaultAction=NewOrExisting followed by each of the eight flags
            // set to false.
            return query(request, "securePasswordAppendix", securePasswordAppendix).request().get(ItemReferenceType.class);
        }

        public Response putXml(Bundle bundle, Boolean hasMappings, Boolean useMappings, String targetLocal, String targetFile) {
            return query(target, new String[]{"hasMappings", "useMappings", "targetLocal", "targetFile"},
                    hasMappings, useMappings, targetLocal, targetFile).request().put(Entity.xml(new ObjectFactory().createBundle(bundle)));
        }
    }

    /**
     * The solution kits: install, upgrade and uninstall.
     */
    public static class IP10SolutionKitManagers {

        private final WebTarget target;

        private IP10SolutionKitManagers(WebTarget target) {
            this.target = target;
        }

        /**
         * Posts the form with no id parameter and reads the response body as returnType.
         */
        public <T> T postMultipartFormData(FormDataMultiPart multipart, Class<T> returnType) {
            return post(target, multipart, returnType);
        }

        /**
         * A null guid adds no id parameter, which makes this the same request as the overload
         * without it.
         */
        public <T> T postMultipartFormData(FormDataMultiPart multipart, String guid, Class<T> returnType) {
            return post(query(target, "id", guid), multipart, returnType);
        }

        /**
         * Sends DELETE with id and one childId parameter per list element; a null guid, or null or
         * empty ids, leave those parameters out.
         */
        public Response delete(String guid, List<String> ids) {
            return query(query(target, "id", guid), "childId", ids).request().delete();
        }

        private static <T> T post(WebTarget target, FormDataMultiPart multipart, Class<T> returnType) {
            // Sets the entity type to multipart/form-data. On a non-success status, post(Entity,
            // Class) throws a WebApplicationException rather than returning.
            return target.request().post(Entity.entity(multipart, MediaType.MULTIPART_FORM_DATA_TYPE), returnType);
        }
    }
}
