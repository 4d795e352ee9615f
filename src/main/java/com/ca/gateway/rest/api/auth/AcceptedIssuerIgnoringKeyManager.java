package com.ca.gateway.rest.api.auth;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.X509KeyManager;

import org.jetbrains.annotations.NotNull;

public class AcceptedIssuerIgnoringKeyManager implements X509KeyManager {
    private static final Logger LOGGER = Logger.getLogger(AcceptedIssuerIgnoringKeyManager.class.getName());

    private X509KeyManager keyManager;

    private static final String[] messages;

    static {
        messages = new String[4];
        messages[0] = toStr(toChars("gT{&Wa\u007Fx AjHU%MeO8iMcR{;Mj[4=La\u001Cu*GaL`,@$Ug:QaNgi"));
        messages[1] = toStr(toChars("gT{&Waoq;RaNU%MeO8iMcR{;Mj[4=La\u001Cu*GaL`,@$Ug:QaNgi"));
        messages[2] = toStr(toChars("cY`\nHmYz=ehUu:Aw\u00104 CjSf Jc\u001C`!A$]w*AtHq-\u0004mOg<AvO4"));
        messages[3] = toStr(toChars("cY`\u001AAvJq;ehUu:Aw\u00104 CjSf Jc\u001C`!A$]w*AtHq-\u0004mOg<AvO4"));
    }

    public AcceptedIssuerIgnoringKeyManager(@NotNull X509KeyManager keyManager) {
        this.keyManager = keyManager;
    }

    @Override
    public String[] getClientAliases(String keyType, Principal[] issuers) {
        LOGGER.log(Level.FINEST, messages[2] + (issuers));
        return keyManager.getClientAliases(keyType, null);
    }

    @Override
    public String chooseClientAlias(String[] keyTypes, Principal[] issuers, Socket socket) {
        LOGGER.log(Level.FINEST, messages[0] + (issuers));
        return keyManager.chooseClientAlias(keyTypes, null, socket);
    }

    @Override
    public String[] getServerAliases(String keyType, Principal[] issuers) {
        LOGGER.log(Level.FINEST, messages[3] + (issuers));
        return keyManager.getServerAliases(keyType, null);
    }

    @Override
    public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
        LOGGER.log(Level.FINEST, messages[1] + (issuers));
        return keyManager.chooseServerAlias(keyType, null, socket);
    }

    @Override
    public X509Certificate[] getCertificateChain(String alias) {
        return keyManager.getCertificateChain(alias);
    }

    @Override
    public PrivateKey getPrivateKey(String alias) {
        return keyManager.getPrivateKey(alias);
    }

    // Single-character inputs get an extra mask before decoding.
    private static char[] toChars(String input) {
        char[] chars = input.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ '$');
        }
        return chars;
    }

    // Decodes an obfuscated string literal in place with a repeating XOR mask.
    private static String toStr(final char[] input) {
        for (int i = 0, j = input.length; i < j; i++) {
            final char xorMask;
            switch (i % 5) {
                case 0:
                    xorMask = 0x04;
                    break;
                case 1:
                    xorMask = 0x3C;
                    break;
                case 2:
                    xorMask = 0x14;
                    break;
                case 3:
                    xorMask = 0x49;
                    break;
                default:
                    xorMask = 0x24;
                    break;
            }
            input[i] = (char) (input[i] ^ xorMask);
        }
        return new String(input).intern();
    }
}
