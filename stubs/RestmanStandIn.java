/*
 * RestmanStandIn: a plain, in-memory stand-in of the gateway's RESTMan management API, for tests and
 * local runs. It is NOT the gateway and shares nothing with it: it keeps entities in memory as the XML
 * elements it was given, computes every answer from what it holds and what the request says, and
 * serves plain HTTP on loopback (127.0.0.1) only.
 *
 * Run:   java stubs/RestmanStandIn.java PORT USER PASSWORD   (prints the base URL for a ClientConfig)
 * Tests: HttpServer s = RestmanStandIn.start(0, user, password); ... s.stop(0);
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class RestmanStandIn implements HttpHandler {

    static final String NS = "http://ns.l7tech.com/2010/04/gateway-management";
    static final String PREFIX = "/restman/1.0/";
    static final String ROOT_FOLDER = "0000000000000000ffffffffffffec76";
    static final String INTERNAL_IDP = "0000000000000000fffffffffffffffe";
    static final String XML = "application/xml";
    static final Set<String> STORING_ACTIONS = Set.of("NewOrExisting", "NewOrUpdate", "AlwaysCreateNew");

    /** One row of the entity table: element, item type, path under 1.0/, where the name sits. */
    record Kind(String element, String type, String path, String name) {}

    static final List<Kind> KINDS = """
            ActiveConnector          SSG_ACTIVE_CONNECTOR     activeConnectors                      Name
            AssertionSecurityZone    ASSERTION_ACCESS         assertionSecurityZones                Name
            CassandraConnection      CASSANDRA_CONFIGURATION  cassandraConnections                  Name
            TrustedCertificate       TRUSTED_CERT             trustedCertificates                   Name
            ClusterProperty          CLUSTER_PROPERTY         clusterProperties                     Name
            CustomKeyValue           CUSTOM_KEY_VALUE_STORE   customKeyValues                       Key
            EmailListener            EMAIL_LISTENER           emailListeners                        Name
            EncapsulatedAssertion    ENCAPSULATED_ASSERTION   encapsulatedAssertions                Name
            FirewallRule             FIREWALL_RULE            firewallRules                         Name
            Folder                   FOLDER                   folders                               Name
            GenericEntity            GENERIC                  genericEntities                       Name
            Group                    GROUP                    identityProviders/{providerId}/groups Name
            HttpConfiguration        HTTP_CONFIGURATION       httpConfigurations                    Host
            IdentityProvider         ID_PROVIDER_CONFIG       identityProviders                     Name
            InterfaceTag             INTERFACE_TAG            interfaceTags                         Name
            JDBCConnection           JDBC_CONNECTION          jdbcConnections                       Name
            JMSDestination           JMS_ENDPOINT             jmsDestinations                       JMSDestinationDetail/Name
            ListenPort               SSG_CONNECTOR            listenPorts                           Name
            PolicyAlias              POLICY_ALIAS             policyAliases                         Name
            PolicyBackedService      POLICY_BACKED_SERVICE    policyBackedServices                  Name
            Policy                   POLICY                   policies                              PolicyDetail/Name
            PrivateKey               SSG_KEY_ENTRY            privateKeys                           @alias
            ResourceDocument         RESOURCE_ENTRY           resources                             Resource/@sourceUrl
            RevocationCheckingPolicy REVOCATION_CHECK_POLICY  revocationCheckingPolicies            Name
            Role                     RBAC_ROLE                roles                                 name
            SampleMessage            SAMPLE_MESSAGE           sampleMessages                        Name
            ScheduledTask            SCHEDULED_TASK           scheduledTasks                        Name
            StoredPassword           SECURE_PASSWORD          passwords                             Name
            SecurityZone             SECURITY_ZONE            securityZones                         Name
            ServerModuleFile         SERVER_MODULE_FILE       serverModuleFiles                     Name
            ServiceAlias             SERVICE_ALIAS            serviceAliases                        Name
            Service                  SERVICE                  services                              ServiceDetail/Name
            SiteMinderConfiguration  SITEMINDER_CONFIGURATION siteMinderConfigurations              Name
            SolutionKit              SOLUTION_KIT             solutionKits                          Name
            User                     USER                     identityProviders/{providerId}/users  Login
            WorkQueue                WORK_QUEUE               workQueues                            Name
            """.lines().map(l -> l.trim().split("\\s+")).map(c -> new Kind(c[0], c[1], c[2], c[3])).toList();

    /** A stored entity: its kind and the element exactly as received (ids aside). */
    record Entity(Kind kind, Element element) {
        String id() { return element.getAttribute("id"); }
        String name() { return nameOf(kind, element); }
        boolean isFolder() { return kind.type().equals("FOLDER"); }
    }

    /** An installed solution kit: its GUID, the id of its SOLUTION_KIT entity, the ids its bundles created. */
    record Kit(String guid, String entityId, Set<String> created) {}

    record Request(String method, List<String> path, Map<String, List<String>> query, byte[] body,
                   String contentType, String base, String url) {
        List<String> params(String name) { return query.getOrDefault(name, List.of()); }
        String param(String name) { return params(name).isEmpty() ? null : params(name).get(0); }
    }

    record Reply(int status, String contentType, String body) {}

    /** The outcome of a bundle import: the answer's Mappings element, whether any failed, the ids created. */
    record Outcome(Element mappings, boolean failed, List<String> created) {}

    /** A request that fails: status, error type and a human readable detail. */
    static final class Failure extends RuntimeException {
        final int status;
        final String type;

        Failure(int status, String type, String detail) {
            super(detail);
            this.status = status;
            this.type = type;
        }
    }

    static Failure notFound(String detail) {
        return new Failure(404, "ResourceNotFound", detail);
    }

    private final String user;
    private final String password;
    private final Document store = newDocument();
    private final Map<String, Entity> entities = new LinkedHashMap<>();
    private final Map<String, Kit> kits = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    RestmanStandIn(String user, String password) {
        this.user = user;
        this.password = password;
        String ns = " xmlns:l7=\"" + NS + "\"";
        put(kind(Kind::type, "FOLDER"), parse(("<l7:Folder" + ns + " id=\"" + ROOT_FOLDER
                + "\"><l7:Name>Root Node</l7:Name></l7:Folder>").getBytes(UTF_8)));
        put(kind(Kind::type, "ID_PROVIDER_CONFIG"), parse(("<l7:IdentityProvider" + ns + " id=\"" + INTERNAL_IDP
                + "\"><l7:Name>Internal Identity Provider</l7:Name><l7:IdentityProviderType>Internal"
                + "</l7:IdentityProviderType></l7:IdentityProvider>").getBytes(UTF_8)));
    }

    public static HttpServer start(int port, String user, String password) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", new RestmanStandIn(user, password));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 3) {
            System.err.println("usage: java stubs/RestmanStandIn.java PORT USER PASSWORD");
            System.exit(2);
        }
        HttpServer server = start(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort());
    }

    // ---- HTTP ----

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            // Only HTTP Basic with the one user and password given to start is accepted, whereas
            // the gateway authenticates RESTMan callers as users of its identity providers.
            if (!authorized(exchange.getRequestHeaders().getFirst("Authorization"))) {
                exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"restman\"");
                send(exchange, new Reply(401, "text/xml", "<l7:policyResult xmlns:l7="
                        + "\"http://www.layer7tech.com/ws/policy/fault\" status=\"Authentication Required\"/>"));
                return;
            }
            Request request = read(exchange);
            Reply reply;
            try {
                reply = route(request);
            } catch (Failure f) {
                reply = error(request, f);
            } catch (RuntimeException | IOException e) {
                reply = error(request, new Failure(500, "ServerError", "Stand-in failed: " + e));
            }
            send(exchange, reply);
        } finally {
            exchange.close();
        }
    }

    private boolean authorized(String header) {
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) return false;
        try {
            String given = new String(Base64.getDecoder().decode(header.substring(6).trim()), UTF_8);
            return given.equals(user + ":" + password);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Map<String, List<String>> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8);
            query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
        String path = exchange.getRequestURI().getPath();
        List<String> segments = path.startsWith(PREFIX)
                ? Arrays.stream(path.substring(PREFIX.length()).split("/")).filter(s -> !s.isEmpty()).toList()
                : null;
        return new Request(exchange.getRequestMethod(), segments, query, exchange.getRequestBody().readAllBytes(),
                exchange.getRequestHeaders().getFirst("Content-Type"), base, base + exchange.getRequestURI());
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        byte[] body = reply.body().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType() + "; charset=UTF-8");
        exchange.sendResponseHeaders(reply.status(), body.length == 0 ? -1 : body.length);
        if (body.length > 0) exchange.getResponseBody().write(body);
    }

    // ---- routing ----

    private Reply route(Request r) throws IOException {
        List<String> p = r.path();
        if (p == null || p.isEmpty()) throw notFound("Nothing is served at '" + r.url() + "'");
        String head = p.get(0);
        int n = p.size();
        if (n == 1 && head.equals("bundle")) {
            return switch (allow(r, "GET", "PUT")) {
                case "GET" -> exportBundle(r);
                // Query parameters are not read on import. The gateway's bundle import also
                // honours options such as test, which checks a bundle without changing anything;
                // here every import that succeeds is stored.
                default -> importReply(r, importBundle(parse(r.body())));
            };
        }
        if (n == 1 && head.equals("solutionKitManagers")) {
            return allow(r, "POST", "DELETE").equals("POST") ? installKit(r) : uninstallKit(r);
        }
        // Folders are the only entities that can be created here, by POST to folders. The
        // gateway's RESTMan also creates, updates and deletes the other entity types through their
        // collections and ids.
        if (n == 1 && head.equals("folders") && r.method().equals("POST")) return createFolder(r);
        // Dependencies are served only for folders, while the gateway also answers dependency
        // requests for other entities such as services and policies.
        if (n == 3 && head.equals("folders") && p.get(2).equals("dependencies")) {
            allow(r, "GET");
            return dependencies(r, p.get(1));
        }
        boolean byProvider = n >= 3 && head.equals("identityProviders")
                && (p.get(2).equals("users") || p.get(2).equals("groups"));
        Kind kind = kind(Kind::path, byProvider ? head + "/{providerId}/" + p.get(2) : head);
        // Only whole collections are served: a request for one entity, such as services/{id}, gets
        // 404 here although the gateway returns that entity. The self links that item writes point
        // at exactly such paths.
        if (kind == null || n != (byProvider ? 3 : 1)) throw notFound("No resource at '" + String.join("/", p) + "'");
        allow(r, "GET");
        if (byProvider && !isOfType(entities.get(p.get(1)), "ID_PROVIDER_CONFIG")) {
            throw notFound("Identity provider '" + p.get(1) + "' not found");
        }
        // Of the list parameters only name is read. Others the gateway takes, such as sort and
        // order, are ignored, so the list comes back in insertion order.
        List<String> names = r.params("name");
        return list(r, kind.type() + " List", entities.values().stream().filter(e -> e.kind() == kind)
                .filter(e -> !byProvider || e.element().getAttribute("providerId").equals(p.get(1)))
                .filter(e -> names.isEmpty() || names.contains(e.name())).toList());
    }

    private static String allow(Request r, String... methods) {
        if (Arrays.asList(methods).contains(r.method())) return r.method();
        throw new Failure(405, "MethodNotAllowed",
                "Method " + r.method() + " is not allowed on '" + String.join("/", r.path()) + "'");
    }

    // ---- lists, items, dependencies, folders ----

    private Reply list(Request r, String title, List<Entity> members) {
        Document d = newDocument();
        Element list = element(d, "List");
        add(list, "Name", title);
        add(list, "Type", "List");
        add(list, "TimeStamp", now());
        link(list, r.url());
        for (Entity e : members) list.appendChild(item(d, r, e, true));
        return reply(200, list);
    }

    private Element item(Document d, Request r, Entity e, boolean withResource) {
        String path = e.kind().path().replace("{providerId}", e.element().getAttribute("providerId"));
        return item(d, e.name(), e.id(), e.kind().type(), r.base() + PREFIX + path + "/" + e.id(),
                withResource ? e.element() : null);
    }

    private static Element item(Document d, String name, String id, String type, String uri, Element resource) {
        Element item = element(d, "Item");
        add(item, "Name", name);
        if (id != null) add(item, "Id", id);
        add(item, "Type", type);
        add(item, "TimeStamp", now());
        link(item, uri);
        if (resource != null) add(item, "Resource", null).appendChild(d.importNode(resource, true));
        return item;
    }

    private Reply dependencies(Request r, String folderId) {
        Entity folder = entities.get(folderId);
        if (!isOfType(folder, "FOLDER")) throw notFound("Folder '" + folderId + "' not found");
        Comparator<Entity> byName = Comparator.comparing(Entity::name, String.CASE_INSENSITIVE_ORDER)
                .thenComparing(Entity::name);
        Comparator<Entity> order = "1".equals(r.param("dir")) ? byName.reversed() : byName;
        Document d = newDocument();
        Element list = element(d, "DependencyList");
        describe(add(list, "Reference", null), folder, order);
        return reply(200, item(d, folder.name(), folder.id(), "DEPENDENCY", r.url(), list));
    }

    /** Writes Name, Id, Type of an entity and, for a folder holding anything, its nested Dependencies. */
    private void describe(Element target, Entity e, Comparator<Entity> order) {
        add(target, "Name", e.name());
        add(target, "Id", e.id());
        add(target, "Type", e.kind().type());
        if (!e.isFolder()) return;
        List<Entity> held = entities.values().stream()
                .filter(c -> c != e && e.id().equals(folderOf(c.element()))).sorted(order).toList();
        if (held.isEmpty()) return;
        Element deps = add(target, "Dependencies", null);
        for (Entity c : held) describe(add(deps, "Dependency", null), c, order);
    }

    private Reply createFolder(Request r) {
        Element folder = parse(r.body());
        if (!folder.getLocalName().equals("Folder")) {
            throw new Failure(400, "BadRequest", "Expected a Folder, got " + folder.getLocalName());
        }
        String parent = folder.getAttribute("folderId");
        if (!isOfType(entities.get(parent), "FOLDER")) throw notFound("Parent folder '" + parent + "' not found");
        folder.setAttributeNS(null, "id", newId());
        Entity created = put(kind(Kind::type, "FOLDER"), folder);
        Document d = newDocument();
        return reply(201, item(d, r, created, false));
    }

    // ---- bundles ----

    private Reply exportBundle(Request r) {
        // The export reads only defaultAction, service and policy. Further export options the
        // gateway accepts, such as folder, are ignored, and a request with neither service nor
        // policy exports the whole store.
        String action = Objects.requireNonNullElse(r.param("defaultAction"), "NewOrExisting");
        List<Entity> chosen = new ArrayList<>();
        if (r.params("service").isEmpty() && r.params("policy").isEmpty()) {
            // a full export: everything held but the root folder and the internal identity provider
            entities.values().stream().filter(e -> !e.id().equals(ROOT_FOLDER) && !e.id().equals(INTERNAL_IDP))
                    .forEach(chosen::add);
        } else {
            for (String id : r.params("service")) chosen.add(entityOfType(id, "SERVICE"));
            for (String id : r.params("policy")) chosen.add(entityOfType(id, "POLICY"));
        }
        List<Entity> exported = new ArrayList<>();
        for (Entity e : chosen) addFolderChain(folderOf(e.element()), exported);
        chosen.stream().distinct().filter(e -> !exported.contains(e)).forEach(exported::add);

        Document d = newDocument();
        Element bundle = element(d, "Bundle");
        Element references = add(bundle, "References", null);
        Element mappings = add(bundle, "Mappings", null);
        for (Entity e : exported) {
            references.appendChild(item(d, r, e, true));
            mapping(mappings, action, e.id(), e.kind().type());
        }
        return reply(200, item(d, "Bundle", null, "BUNDLE", r.url(), bundle));
    }

    /** Adds the folders from below the root down to folderId, parents first, each once. */
    private void addFolderChain(String folderId, List<Entity> out) {
        Entity folder = entities.get(folderId);
        if (folderId == null || folderId.equals(ROOT_FOLDER) || !isOfType(folder, "FOLDER")) return;
        if (out.contains(folder)) return;
        addFolderChain(folderOf(folder.element()), out);
        out.add(folder);
    }

    private Entity entityOfType(String id, String type) {
        Entity e = entities.get(id);
        if (!isOfType(e, type)) throw notFound(type + " with id '" + id + "' not found");
        return e;
    }

    /** Imports a Bundle element; on any error the store is left as it was before. */
    private Outcome importBundle(Element bundle) {
        if (!bundle.getLocalName().equals("Bundle")) throw new Failure(400, "BadRequest", "Expected a Bundle");
        Map<String, Entity> before = new LinkedHashMap<>(entities);
        Map<String, Element> requested = new LinkedHashMap<>();
        for (Element m : children(child(bundle, "Mappings"), "Mapping")) requested.put(m.getAttribute("srcId"), m);
        Document d = newDocument();
        Element answer = element(d, "Mappings");
        Map<String, String> targets = new HashMap<>();
        List<String> created = new ArrayList<>();
        for (Element item : children(child(bundle, "References"), "Item")) {
            Element resource = children(child(item, "Resource"), null).stream().findFirst().orElse(null);
            String type = text(item, "Type");
            Kind kind = kind(Kind::type, type);
            String srcId = text(item, "Id");
            if (srcId.isEmpty() && resource != null) srcId = resource.getAttribute("id");
            Element given = requested.remove(srcId);
            Element m = given != null ? (Element) answer.appendChild(d.importNode(given, true))
                    : mapping(answer, "NewOrExisting", srcId, kind != null ? kind.type() : type);
            apply(m, srcId, kind, resource, targets, created);
        }
        for (Element given : requested.values()) {
            Element m = (Element) answer.appendChild(d.importNode(given, true));
            apply(m, m.getAttribute("srcId"), null, null, targets, created);
        }
        boolean failed = !children(answer, "Mapping").stream().allMatch(m -> m.getAttribute("errorType").isEmpty());
        if (failed) {
            entities.clear();
            entities.putAll(before);
        }
        return new Outcome(answer, failed, created);
    }

    /** Carries out one mapping (resource is null for a mapping without an item); records the result on m. */
    private void apply(Element m, String srcId, Kind kind, Element resource,
                       Map<String, String> targets, List<String> created) {
        String action = m.getAttribute("action").isEmpty() ? "NewOrExisting" : m.getAttribute("action");
        Entity existing = entities.get(srcId);
        if (action.equals("Ignore")) {
            taken(m, "Ignored", srcId);
        } else if (action.equals("Delete")) {
            if (existing == null) {
                m.setAttributeNS(null, "errorType", "TargetNotFound");
            } else {
                entities.remove(srcId);
                taken(m, "Deleted", srcId);
            }
        } else if (!STORING_ACTIONS.contains(action) || (resource != null && kind == null)) {
            m.setAttributeNS(null, "errorType", "InvalidResource");
        } else if (existing != null && (action.equals("NewOrExisting") || resource == null)) {
            targets.put(srcId, srcId);
            taken(m, "UsedExisting", srcId);
        } else if (resource == null) {
            m.setAttributeNS(null, "errorType", "TargetNotFound");
        } else {
            Element copy = (Element) store.importNode(resource, true);
            Element holder = folderHolder(copy);
            if (holder != null) {
                String parent = targets.getOrDefault(holder.getAttribute("folderId"), holder.getAttribute("folderId"));
                if (!isOfType(entities.get(parent), "FOLDER")) {
                    m.setAttributeNS(null, "errorType", "TargetNotFound");
                    return;
                }
                holder.setAttributeNS(null, "folderId", parent);
            }
            boolean fresh = action.equals("AlwaysCreateNew") || existing == null;
            String targetId = action.equals("AlwaysCreateNew") ? newId() : srcId;
            copy.setAttributeNS(null, "id", targetId);
            Element detail = child(copy, copy.getLocalName() + "Detail");
            if (detail != null && detail.hasAttribute("id")) detail.setAttributeNS(null, "id", targetId);
            entities.put(targetId, new Entity(kind, copy));
            targets.put(srcId, targetId);
            if (fresh) created.add(targetId);
            taken(m, fresh ? "CreatedNew" : "UpdatedExisting", targetId);
        }
    }

    private static void taken(Element m, String actionTaken, String targetId) {
        m.setAttributeNS(null, "actionTaken", actionTaken);
        m.setAttributeNS(null, "targetId", targetId);
    }

    private static Element mapping(Element mappings, String action, String srcId, String type) {
        Element m = add(mappings, "Mapping", null);
        m.setAttributeNS(null, "action", action);
        m.setAttributeNS(null, "srcId", srcId);
        m.setAttributeNS(null, "type", type);
        return m;
    }

    private Reply importReply(Request r, Outcome o) {
        Element item = item(o.mappings().getOwnerDocument(), "Bundle mappings", null, "BUNDLE MAPPINGS", r.url(), null);
        add(item, "Resource", null).appendChild(o.mappings());
        return reply(o.failed() ? 409 : 200, item);
    }

    // ---- solution kits ----

    private Reply installKit(Request r) throws IOException {
        Map<String, byte[]> files = unzip(kitFile(r));
        for (String name : List.of("SolutionKit.xml", "InstallBundle.xml")) {
            if (!files.containsKey(name)) throw new Failure(400, "BadRequest", "The kit file holds no " + name);
        }
        Element kit = parse(files.get("SolutionKit.xml"));
        String guid = text(kit, "SolutionKitGuid");
        String upgrade = r.param("id");
        Kit old = upgrade == null ? null : kits.get(upgrade);
        if (upgrade != null && old == null) throw notFound("No installed solution kit with GUID '" + upgrade + "'");
        if (upgrade == null && kits.containsKey(guid)) {
            throw new Failure(409, "Conflict", "Solution kit with GUID '" + guid + "' is already installed");
        }
        Outcome outcome = importBundle(parse(files.get("InstallBundle.xml")));
        if (outcome.failed()) return importReply(r, outcome);
        Set<String> created = new LinkedHashSet<>();
        String kitId = kit.getAttribute("id");
        if (old != null) {
            entities.remove(old.entityId());
            kits.remove(old.guid());
            created.addAll(old.created());
            kitId = kitId.isEmpty() ? old.entityId() : kitId;
        }
        created.addAll(outcome.created());
        kit.setAttributeNS(null, "id", kitId.isEmpty() ? newId() : kitId);
        Entity stored = put(kind(Kind::type, "SOLUTION_KIT"), kit);
        kits.put(guid, new Kit(guid, stored.id(), created));
        return new Reply(200, "text/plain", (old == null ? "Installed" : "Upgraded") + " solution kit '"
                + stored.name() + "' (GUID " + guid + ", id " + stored.id() + ")");
    }

    private Reply uninstallKit(Request r) {
        String guid = r.param("id");
        Kit kit = guid == null ? null : kits.remove(guid);
        if (kit == null) throw notFound("No installed solution kit with GUID '" + guid + "'");
        Entity record = entities.remove(kit.entityId());
        kit.created().forEach(entities::remove);
        return new Reply(200, "text/plain", "Uninstalled solution kit '"
                + (record == null ? "" : record.name()) + "' (GUID " + guid + ")");
    }

    /** The body of the multipart part that is a zip (starts with "PK"); other parts are ignored. */
    private static byte[] kitFile(Request r) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?")
                .matcher(Objects.requireNonNullElse(r.contentType(), ""));
        if (!boundary.find()) throw new Failure(400, "BadRequest", "Expected multipart/form-data with a boundary");
        // ISO-8859-1 maps bytes to chars one to one, so the parts can be cut as strings
        String body = new String(r.body(), ISO_8859_1);
        for (String part : body.split(Pattern.quote("\r\n--" + boundary.group(1)))) {
            int start = part.indexOf("\r\n\r\n") + 4;
            if (start >= 4 && part.startsWith("PK", start)) return part.substring(start).getBytes(ISO_8859_1);
        }
        throw new Failure(400, "BadRequest", "The form holds no solution kit file (a zip)");
    }

    /** The files of a zip by their base name. */
    private static Map<String, byte[]> unzip(byte[] zip) throws IOException {
        Map<String, byte[]> files = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (!entry.isDirectory()) files.put(entry.getName().replaceAll(".*/", ""), in.readAllBytes());
            }
        }
        return files;
    }

    // ---- store ----

    private Entity put(Kind kind, Element element) {
        Entity e = new Entity(kind, (Element) store.importNode(element, true));
        entities.put(e.id(), e);
        return e;
    }

    private String newId() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    /** The table row whose column (Kind::type, Kind::path) has the value, or null. */
    static Kind kind(Function<Kind, String> column, String value) {
        return KINDS.stream().filter(k -> column.apply(k).equals(value)).findFirst().orElse(null);
    }

    static boolean isOfType(Entity e, String type) {
        return e != null && e.kind().type().equals(type);
    }

    /** The name where the table says: a child path like "PolicyDetail/Name", ending maybe in "@attribute". */
    static String nameOf(Kind kind, Element element) {
        Element at = element;
        for (String step : kind.name().split("/")) {
            if (step.startsWith("@")) return at.getAttribute(step.substring(1));
            at = child(at, step);
            if (at == null) return "";
        }
        return at.getTextContent();
    }

    /** The element carrying the folderId: the entity itself, or its ServiceDetail / PolicyDetail. */
    static Element folderHolder(Element e) {
        if (e.hasAttribute("folderId")) return e;
        for (String detail : List.of("ServiceDetail", "PolicyDetail")) {
            Element d = child(e, detail);
            if (d != null && d.hasAttribute("folderId")) return d;
        }
        return null;
    }

    static String folderOf(Element e) {
        Element holder = folderHolder(e);
        return holder == null ? null : holder.getAttribute("folderId");
    }

    // ---- XML ----

    private static final DocumentBuilderFactory FACTORY = DocumentBuilderFactory.newInstance();

    static {
        FACTORY.setNamespaceAware(true);
        try {
            FACTORY.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Document newDocument() {
        try {
            return FACTORY.newDocumentBuilder().newDocument();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Element parse(byte[] xml) {
        try {
            return FACTORY.newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
        } catch (Exception e) {
            throw new Failure(400, "BadRequest", "The body is not well-formed XML: " + e.getMessage());
        }
    }

    static Element element(Document d, String name) {
        return d.createElementNS(NS, "l7:" + name);
    }

    /** Appends an l7 child; text null means no text. */
    static Element add(Element parent, String name, String text) {
        Element e = element(parent.getOwnerDocument(), name);
        if (text != null) e.setTextContent(text);
        parent.appendChild(e);
        return e;
    }

    static void link(Element parent, String uri) {
        Element link = add(parent, "Link", null);
        link.setAttributeNS(null, "rel", "self");
        link.setAttributeNS(null, "uri", uri);
    }

    /** Child elements with the given local name (any name when null). */
    static List<Element> children(Element parent, String localName) {
        List<Element> found = new ArrayList<>();
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element e && (localName == null || localName.equals(e.getLocalName()))) found.add(e);
        }
        return found;
    }

    static Element child(Element parent, String localName) {
        List<Element> found = children(parent, localName);
        return found.isEmpty() ? null : found.get(0);
    }

    static String text(Element parent, String localName) {
        Element e = child(parent, localName);
        return e == null ? "" : e.getTextContent().trim();
    }

    static String now() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(OffsetDateTime.now());
    }

    private static Reply reply(int status, Element root) {
        root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:l7", NS);
        root.getOwnerDocument().appendChild(root);
        try {
            StringWriter out = new StringWriter();
            TransformerFactory.newInstance().newTransformer()
                    .transform(new DOMSource(root.getOwnerDocument()), new StreamResult(out));
            return new Reply(status, XML, out.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Reply error(Request r, Failure f) {
        Element error = element(newDocument(), "Error");
        add(error, "Type", f.type);
        add(error, "TimeStamp", now());
        link(error, r.url());
        add(error, "Detail", f.getMessage());
        return reply(f.status, error);
    }
}
