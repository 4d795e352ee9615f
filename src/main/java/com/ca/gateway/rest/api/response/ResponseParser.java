package com.ca.gateway.rest.api.response;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.core.Response;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utility class parsing API response messages.
 */
public class ResponseParser {

    private static final Logger LOGGER = Logger.getLogger(ResponseParser.class.getName());
    private static final String[] STRINGS = {
            decrypt(prepare("ifc>)X}vq5Nk&|4Yw&w(\u001D`ij{eCJ")),
            decrypt(prepare("ifc>)X}vq5Nk&w(\u001D`sr7")),
            decrypt(prepare("ifc>)X}vq5Nk&|4Yw&}4Hbb>5Rz&|>\u001D|c\u007F?")),
            decrypt(prepare("Nzgj.N")),
            decrypt(prepare("ykr\u007F2Q")),
            decrypt(prepare("Majw8D\\cm.Qz")),
            decrypt(prepare("Uzrna\u0012!qi,\u0013bgg>O9r{8U eq6\u0012yu1+Rbo}\"\u0012hgk7I")),
            decrypt(prepare("Uzrna\u0012!hmuQ9r{8U eq6\u0012<6/k\u0012>21<\\zci:D#k\u007F5\\ics>Sz")),
            decrypt(prepare("x|tq)"))
    };

    /**
     * Extracts the body of a response as a string.
     * The response body is assumed to represent a string.
     *
     * @param response the response message.
     * @return the response body as string, <code>null</code> if reading the body failed.
     * @throws IllegalArgumentException if the response is <code>null</code>.
     */
    public String responseBodyAsString(final Response response) {
        if (response == null) {
            throw new IllegalArgumentException(STRINGS[1]);
        }

        String res = null;
        try {
            res = response.readEntity(String.class);
            LOGGER.log(Level.FINEST, res);
        }
        catch (Exception e) {
            LOGGER.log(Level.WARNING, STRINGS[2], e);
        }
        return res;
    }

    /**
     * Extracts an error message from a response, if possible.
     *
     * @param response the response message.
     * @return an error message, <code>null</code> if failed to extract the message.
     */
    public String parseErrorDetail(final Response response) {
        final String responseString = responseBodyAsString(response);
        return parseErrorDetail(responseString);
    }

    /**
     * Extracts an error message from a message represented as a string.
     *
     * @param responseString the response message.
     * @return an error message, <code>null</code> if failed to extract the message.
     */
    public String parseErrorDetail(final String responseString) {
        if (responseString != null) {
            final Document xmlDocument = parseDocument(responseString);
            if (xmlDocument != null) {
                // First look for an element carrying the message in an attribute.
                final NodeList attributeElements = xmlDocument.getElementsByTagNameNS(STRINGS[6], STRINGS[5]);
                if ((attributeElements != null) && (attributeElements.getLength() > 0)) {
                    final Node attributeNode = attributeElements.item(0).getAttributes().getNamedItem(STRINGS[3]);
                    if (attributeNode != null) {
                        return attributeNode.getTextContent();
                    }
                }

                // Otherwise take the text of an element, provided its parent is the expected one.
                final NodeList textElements = xmlDocument.getElementsByTagNameNS(STRINGS[7], STRINGS[4]);
                if ((textElements != null ) && (textElements.getLength() > 0)) {
                    if (textElements.item(0).getParentNode().getLocalName().equals(STRINGS[8])) {
                        return textElements.item(0).getTextContent();
                    }
                }
            }
        }
        return null;
    }

    private Document parseDocument(final String xmlString) {
        Document res = null;
        final byte[] xmlBytes = xmlString.getBytes(StandardCharsets.UTF_8);

        try (final InputStream bis = new ByteArrayInputStream(xmlBytes)) {
            final DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            documentBuilderFactory.setNamespaceAware(true);
            // Reject DTDs and entity expansion in untrusted response bodies.
            documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            documentBuilderFactory.setXIncludeAware(false);
            documentBuilderFactory.setExpandEntityReferences(false);

            final DocumentBuilder builder = documentBuilderFactory.newDocumentBuilder();
            res = builder.parse(bis);
        } catch (Exception e) {
            // The extracted response body is not parse-able to an XML Document.
            LOGGER.log(Level.FINE, STRINGS[0], e);
        }

        return res;
    }

    private static char[] prepare(final String seed) {
        final char[] tmp = seed.toCharArray();
        if (tmp.length < 2) {
            tmp[0] ^= 0x5b;
        }
        return tmp;
    }

    // Decodes an obfuscated literal with a rolling five-character XOR key.
    private static String decrypt(final char[] chars) {
        for (int i = 0, l = chars.length; i < l; i++) {
            final char k;
            switch (i % 5) {
                case 0:
                    k = 61;
                    break;
                case 1:
                    k = 14;
                    break;
                case 2:
                    k = 6;
                    break;
                case 3:
                    k = 30;
                    break;
                default:
                    k = 91;
                    break;
            }

            chars[i] ^= k;
        }
        return new String(chars).intern();
    }
}
