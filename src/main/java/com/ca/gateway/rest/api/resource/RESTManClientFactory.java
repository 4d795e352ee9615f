package com.ca.gateway.rest.api.resource;

import com.ca.gateway.rest.api.ClientConfig;

import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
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
        return new a(this, config);
    }

    /**
     * Builds the RESTManClient in the same way as {@link #buildRESTMANClient(ClientConfig)}, using {@link ClientConfig#getNoConnectionConfig()} as configuration
     * @return A RESTManClient with above-described configuration
     */
    public RESTManClient buildRESTMANClient() {
        return new a(this, ClientConfig.getNoConnectionConfig());
    }

    @Override
    public void setApplicationContext(@NotNull final ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    ApplicationContext applicationContext;

    static Logger LOGGER;

    private static final String ResourcePath, uriSanitizer;
    private static final String uri;

    private static final String SOAP;

    static {
        ResourcePath = toStr(toChars(""));
        uriSanitizer = toStr(toChars(""));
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
        uri = toStr(toChars(""));
        SOAP = toStr(toChars(""));
    }
}
