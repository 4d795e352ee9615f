/*
 * Runs a local HTTPS server that demands a client certificate, and checks that a client built from
 * a key store sends one. Both key stores are self-signed PKCS12 files that keytool writes to a
 * temporary directory. The server's trust manager accepts any chain but lists only the server
 * certificate as an accepted issuer, so the client certificate's issuer is never among those
 * named. For the client, the JVM trust store is pointed at the server's store, and the finally
 * block stops the server and clears both properties so later tests see the default trust.
 */
package com.ca.gateway.rest.api;

import com.ca.gateway.rest.api.resource.RESTManClientFactory;
import com.ca.gateway.rest.api.resource.impl.RESTManCall;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * A client built with a key store offers its certificate over TLS, also to a server whose accepted issuers
 * do not name the certificate's issuer.
 */
public class ClientCertificateTest {

    private static final char[] PASSWORD = "changeit".toCharArray();

    private static KeyStore keyStore(File directory, String name) throws Exception {
        final File file = new File(directory, name + ".p12");
        final Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", name, "-dname", "CN=" + name, "-ext", "SAN=ip:127.0.0.1", "-keyalg", "RSA", "-storetype", "PKCS12",
                "-keystore", file.getPath(), "-storepass", new String(PASSWORD)).inheritIO().start();
        // A nonzero exit fails here, before a missing or partial file is loaded.
        assertEquals(0, keytool.waitFor());
        final KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(file)) {
            keyStore.load(in, PASSWORD);
        }
        return keyStore;
    }

    @Test
    public void clientOffersItsCertificateWhateverIssuersTheServerLists() throws Exception {
        final File directory = Files.createTempDirectory("tls").toFile();
        final KeyStore serverKeys = keyStore(directory, "server");
        final KeyStore clientKeys = keyStore(directory, "client");
        final X509Certificate serverCertificate = (X509Certificate) serverKeys.getCertificate("server");

        final KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(serverKeys, PASSWORD);
        final X509TrustManager acceptAnyClient = new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            // Only the self-signed server certificate is named, and its issuer is CN=server. A
            // client that picked its key by the issuers offered would find none matching
            // CN=client.
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[]{serverCertificate};
            }
        };
        final SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(keyManagers.getKeyManagers(), new TrustManager[]{acceptAnyClient}, null);

        final AtomicReference<String> offered = new AtomicReference<>();
        // Port 0 takes any free port, which is read back from getAddress; a backlog of 0 leaves
        // the system default.
        final HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext) {
            @Override
            public void configure(HttpsParameters params) {
                final SSLParameters parameters = serverContext.getDefaultSSLParameters();
                // Without this the handshake would finish with no peer certificate, and
                // getPeerCertificates in the handler would throw.
                parameters.setNeedClientAuth(true);
                params.setSSLParameters(parameters);
            }
        });
        server.createContext("/", exchange -> {
            offered.set(((X509Certificate) ((HttpsExchange) exchange).getSSLSession().getPeerCertificates()[0])
                    .getSubjectX500Principal().getName());
            // A length of -1 sends the 204 with no body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        // the client trusts servers as the JVM does: here, through the trust store named by the system property
        System.setProperty("javax.net.ssl.trustStore", new File(directory, "server.p12").getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        try {
            final ClientConfig config = new ClientConfig("https://127.0.0.1:" + server.getAddress().getPort(), null, null);
            config.setKeyStore(clientKeys, PASSWORD);
            final RESTManCall call = new RESTManClientFactory().buildRESTMANClient(config).getApiResource(RESTManCall.class);
            assertEquals(204, call.makeCall("1.0/folders", "GET", null, null, null).getStatus());
            // getName gives the RFC 2253 form, so the subject created as CN=client reads back
            // unchanged.
            assertEquals("CN=client", offered.get());
        } finally {
            server.stop(0);
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStorePassword");
        }
    }
}
