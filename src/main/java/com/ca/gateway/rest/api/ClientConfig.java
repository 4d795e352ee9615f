package com.ca.gateway.rest.api;

import java.security.KeyStore;

import org.jetbrains.annotations.Nullable;

/**
 * What a {@link com.ca.gateway.rest.api.resource.RESTManClient} is built from: the gateway, the credentials of an
 * administrator, and optionally a key store holding a client certificate to offer over TLS.
 */
public class ClientConfig {

    private final String gatewayUrl;
    private final String userName;
    private final String password;
    private KeyStore keyStore;
    private char[] keyStorePassword;

    /**
     * @param gatewayUrl the gateway, e.g. {@code https://gateway:8443}; null for a client that makes no connection
     * @param userName   the administrator's user name, null for none
     * @param password   the administrator's password, null for none
     */
    public ClientConfig(@Nullable String gatewayUrl, @Nullable String userName, @Nullable String password) {
        this.gatewayUrl = gatewayUrl;
        this.userName = userName;
        this.password = password;
    }

    /**
     * @return a configuration for a client that resolves resources (e.g. for templating) and makes no connection
     */
    public static ClientConfig getNoConnectionConfig() {
        return new ClientConfig(null, null, null);
    }

    /**
     * Sets the key store whose client certificate is offered over TLS.
     */
    public void setKeyStore(@Nullable KeyStore keyStore, @Nullable char[] keyStorePassword) {
        this.keyStore = keyStore;
        this.keyStorePassword = keyStorePassword;
    }

    @Nullable
    public String getGatewayUrl() {
        return gatewayUrl;
    }

    @Nullable
    public String getUserName() {
        return userName;
    }

    @Nullable
    public String getPassword() {
        return password;
    }

    @Nullable
    public KeyStore getKeyStore() {
        return keyStore;
    }

    @Nullable
    public char[] getKeyStorePassword() {
        return keyStorePassword;
    }
}
