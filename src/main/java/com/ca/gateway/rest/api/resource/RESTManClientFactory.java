package com.ca.gateway.rest.api.resource;

import com.ca.gateway.rest.api.ClientConfig;
import com.ca.gateway.rest.api.ManagedObjectType;
import com.ca.gateway.rest.api.ObjectFactory;
import com.ca.gateway.rest.api.auth.AcceptedIssuerIgnoringKeyManager;

import java.net.URI;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509KeyManager;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.JAXBElement;

import org.glassfish.jersey.client.authentication.HttpAuthenticationFeature;
import org.glassfish.jersey.media.multipart.MultiPartFeature;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.annotation.ClassPathBeanDefinitionScanner;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.stereotype.Component;

@Component
public class RESTManClientFactory implements ApplicationContextAware {

    static {
        LOGGER = Logger.getLogger(RESTManClientFactory.class.toString());
    }

    /**
     * Builds the RESTManClient based on the configuration passed in.
     * @param config configuration for the client
     * @return A RESTManClient configured to use the passed in configuration.
     */
    public RESTManClient buildRESTMANClient(@NotNull final ClientConfig config) {
        return new RESTManClientImpl(this, config);
    }

    /**
     * Builds the RESTManClient in the same way as {@link #buildRESTMANClient(ClientConfig)}, using {@link ClientConfig#getNoConnectionConfig()} as configuration
     * @return A RESTManClient with above-described configuration
     */
    public RESTManClient buildRESTMANClient() {
        return new RESTManClientImpl(this, ClientConfig.getNoConnectionConfig());
    }

    @Override
    public void setApplicationContext(@NotNull final ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    ApplicationContext applicationContext;

    static Logger LOGGER;

    private static final String resourcePackage, uriSanitizer;
    private static final String uri;

    private static final String SOAP;

    static {
        resourcePackage = toStr(toChars("2v:@p070\u000Fg4n6\u0017=#|$\u001A=0i>@a4j8\u001Ba2|y\u0007~!u"));
        uriSanitizer = toStr(toChars("~2s"));
    }



    // Single-character inputs get an extra mask before decoding.
    private static char[] toChars(String input) {
        char[] chars = input.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ '\u0013');
        }
        return chars;
    }

    // Decodes an obfuscated string literal in place with a repeating XOR mask.
    private static String toStr(final char[] input) {
        for (int i = 0, j = input.length; i < j; i++) {
            final char xorMask;
            switch (i % 5) {
                case 0:
                    xorMask = 0x51;
                    break;
                case 1:
                    xorMask = 0x19;
                    break;
                case 2:
                    xorMask = 0x57;
                    break;
                case 3:
                    xorMask = 0x6E;
                    break;
                default:
                    xorMask = 0x13;
                    break;
            }
            input[i] = (char) (input[i] ^ xorMask);
        }
        return new String(input).intern();
    }
    static {
        uri = toStr(toChars("#|$\u001A~0w"));
        SOAP = toStr(toChars("&j:\u000F}"));
    }

    /**
     * The client: the JAX-RS client built from the configuration, and one instance of every resource class,
     * created with this client and an object factory injected, in a child context of the factory's.
     */
    static class RESTManClientImpl implements RESTManClient {

        private final Client client;
        private final URI host;
        private final List<APIResource> resources = new ArrayList<>();
        private final Map<Class<?>, ApiEntityResource<?>> byManagedObjectType = new HashMap<>();
        private final Map<String, ApiEntityResource<?>> byItemType = new HashMap<>();
        private final Map<String, ApiEntityResource<?>> byElementName = new HashMap<>();

        RESTManClientImpl(@NotNull final RESTManClientFactory factory, @NotNull final ClientConfig config) {
            client = buildClient(config);
            final String gateway = config.getGatewayUrl() == null ? "" : config.getGatewayUrl().replaceAll(uriSanitizer, "");
            host = UriBuilder.fromUri(gateway).path(uri).build();

            final GenericApplicationContext context = new GenericApplicationContext(factory.applicationContext);
            context.getBeanFactory().registerSingleton("restManClient", this);
            context.getBeanFactory().registerSingleton("objectFactory", new ObjectFactory());
            final ClassPathBeanDefinitionScanner scanner = new ClassPathBeanDefinitionScanner(context, false);
            scanner.addIncludeFilter(new AnnotationTypeFilter(RestManResource.class));
            scanner.scan(resourcePackage);
            context.refresh();
            for (APIResource resource : context.getBeansOfType(APIResource.class).values()) {
                resources.add(resource);
                if (resource instanceof ApiEntityResource) {
                    register((ApiEntityResource<?>) resource);
                }
            }
        }

        private <T extends ManagedObjectType> void register(final ApiEntityResource<T> resource) {
            final T example;
            try {
                example = resource.getManagedObjectType().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            final JAXBElement element = (JAXBElement) resource.objectToItem(example).getResource()
                    .getActiveConnectorOrAssertionSecurityZoneOrTrustedCertificate().get(0);
            byManagedObjectType.put(resource.getManagedObjectType(), resource);
            byItemType.put(resource.getEntityItemType(), resource);
            byElementName.put(element.getName().getLocalPart(), resource);
        }

        private static Client buildClient(final ClientConfig config) {
            final ClientBuilder builder = ClientBuilder.newBuilder().register(MultiPartFeature.class);
            if (config.getUserName() != null) {
                builder.register(HttpAuthenticationFeature.basic(config.getUserName(), config.getPassword()));
            }
            if (config.getKeyStore() != null) {
                try {
                    final KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                    keyManagerFactory.init(config.getKeyStore(), config.getKeyStorePassword());
                    final KeyManager[] keyManagers = keyManagerFactory.getKeyManagers();
                    for (int i = 0; i < keyManagers.length; i++) {
                        if (keyManagers[i] instanceof X509KeyManager) {
                            keyManagers[i] = new AcceptedIssuerIgnoringKeyManager((X509KeyManager) keyManagers[i]);
                        }
                    }
                    final SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(keyManagers, null, null);
                    builder.sslContext(sslContext);
                } catch (GeneralSecurityException e) {
                    throw new IllegalArgumentException(e);
                }
            }
            return builder.build();
        }

        @NotNull
        @Override
        public Client getClient() {
            return client;
        }

        @NotNull
        @Override
        public URI getHost() {
            return host;
        }

        @NotNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ManagedObjectType, R extends ApiEntityResource<T>> R getApiEntityResource(@NotNull final Class<T> entityClass) {
            final R resource = (R) byManagedObjectType.get(entityClass);
            if (resource == null) {
                throw new IllegalArgumentException("No resource for " + entityClass.getName());
            }
            return resource;
        }

        @Nullable
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ManagedObjectType> ApiEntityResource<T> getApiEntityResource(@NotNull final String itemType) {
            final ApiEntityResource<?> resource = byElementName.get(itemType);
            return (ApiEntityResource<T>) (resource != null ? resource : byItemType.get(itemType));
        }

        @NotNull
        @Override
        public <R extends APIResource> R getApiResource(@NotNull final Class<R> apiResourceClass) {
            for (APIResource resource : resources) {
                if (apiResourceClass.isInstance(resource)) {
                    return apiResourceClass.cast(resource);
                }
            }
            throw new IllegalArgumentException("No resource for " + apiResourceClass.getName());
        }

        @NotNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ManagedObjectType> ApiEntityResource<T> getApiEntityResourceFromTypeName(@NotNull final String typeName) {
            final ApiEntityResource<?> resource = byItemType.get(typeName);
            if (resource == null) {
                throw new IllegalArgumentException("No resource for the item type " + typeName);
            }
            return (ApiEntityResource<T>) resource;
        }

        @Override
        public List<String> getApiEntityResourcesItemTypes() {
            return new ArrayList<>(byItemType.keySet());
        }
    }
}
