package com.ca.gateway.rest.api;

import com.ca.gateway.rest.api.resource.ApiEntityResource;
import com.ca.gateway.rest.api.resource.RESTManClient;
import com.ca.gateway.rest.api.resource.impl.EncapsulatedAssertionEntityResource;
import com.ca.gateway.rest.api.resource.impl.IdentityProviderEntityResource;
import com.ca.gateway.rest.api.resource.impl.JdbcConnectionEntityResource;
import com.ca.gateway.rest.api.resource.impl.JmsDestinationEntityResource;
import com.ca.gateway.rest.api.resource.impl.PolicyAliasEntityResource;
import com.ca.gateway.rest.api.resource.impl.PrivateKeyEntityResource;
import com.ca.gateway.rest.api.resource.impl.SecurePasswordEntityResource;
import com.ca.gateway.rest.api.resource.impl.ServiceAliasEntityResource;
import com.ca.gateway.rest.api.resource.impl.SiteminderConfigurationEntityResource;
import com.ca.gateway.rest.api.resource.impl.UserEntityResource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.glassfish.jersey.internal.util.SimpleNamespaceResolver;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class Template {

    protected static final Logger logger = Logger.getLogger(Template.class.getName());

    public static final String NS = decode(toChars("@]8\u0011n\u0007\u0006\"\u0012zD\u001E8\u00047@\u0007/\u000E9\u0007\u001B|Pd\u0007\u0019xN3I])\u00165Q\u0004!\u0000:IN)\u000C1F]"));

    protected static final String TEMPLATE_PROPERTY_VAL_PREFIX = decode(toChars("\u000CR7"));

    protected static final String TEMPLATE_PROPERTY_VAL_SUFFIX = decode(toChars("UT"));

    protected static final String PROPERTY_TAG = decode(toChars("X[#\u00111Z]5"));

    protected static final String xpathGetAllTemplatedValues = decode(toChars("\u0007\u00068\u0004,\\\u0001e:'\\H>\u0015'\u0005^%\u0015<\u0000\u0007`FpSRkH\u0009\u0008UlN{h\u0003\u0017\u0012 I[8\u0012y_@8\u0009|\u0006\u0005kE/S\u000Ee<"));

    protected static final Map<String, List<SpecialValue>> resourceSpecialTemplateValues;

    protected static final Map<Class, String> excludeTemplateValues;

    private static final String[] strings = new String[]{
            decode(toChars("XF \u00087Q")),
            decode(toChars("zL?\u000E!ZJ)")),
            decode(toChars("\\P<\u0004")),
            decode(toChars("zL*\u0004&MG/\u0004")),
            decode(toChars("AG \u0008:M")),
            decode(toChars("\u0007\u0006\u000CK\u000F\u0006\u0014k")),
            decode(toChars("\u000Ft")),
            decode(toChars("\u0007\u0006 VnzL?\u000E!ZJ):\u0014\\P<\u0004i\u000FY#\r=KPk<")),
            decode(toChars("\u000CR7")),
            decode(toChars("\u000CR7")),
            decode(toChars("UT")),
            decode(toChars("UT")),
            decode(toChars("}}\nLl")),
            decode(toChars("\u000Ft")),
            decode(toChars("\u0007\u0006f: MQ8I}\u0015\u000E")),
            decode(toChars("\u000CR7")),
            decode(toChars("UT")),
            decode(toChars("}}\nLl")),
            decode(toChars("UT")),
            decode(toChars("\u000CR7")),
            decode(toChars("\u0007\u00068\u0004,\\\u0001e:'\\H>\u0015'\u0005^%\u0015<\u0000\u0007`FpSRkH\u0009\u0008UlN{h\u0003\u0017\u0012 I[8\u0012y_@8\u0009|\u0006\u0005kE/S\u000Ee<")),
            decode(toChars("D\u001E")),
            decode(toChars("\u0007\u00068\u0004,\\\u0001e:'\\H>\u0015'\u0005^%\u0015<\u0000\u0007`FpSRkH\u0009\u0008UlN{h\u0003\u0017\u0012 I[8\u0012y_@8\u0009|\u0006\u0005kE/S\u000Ee<")),
            decode(toChars("@]8\u0011n\u0007\u0006\"\u0012zD\u001E8\u00047@\u0007/\u000E9\u0007\u001B|Pd\u0007\u0019xN3I])\u00165Q\u0004!\u0000:IN)\u000C1F]")),
            decode(toChars("@]8\u0011n\u0007\u0006\"\u0012zD\u001E8\u00047@\u0007/\u000E9\u0007\u001B|Pd\u0007\u0019xN3I])\u00165Q\u0004!\u0000:IN)\u000C1F]")),
            decode(toChars("J\\\"\u00058M")),
            decode(toChars("@]8\u0011n\u0007\u0006\"\u0012zD\u001E8\u00047@\u0007/\u000E9\u0007\u001B|Pd\u0007\u0019xN3I])\u00165Q\u0004!\u0000:IN)\u000C1F]")),
            decode(toChars("fH!\u0004")),
            decode(toChars("#")),
            decode(toChars("|P<\u0004")),
            decode(toChars("zL?\u000E!ZJ)")),
            decode(toChars("#")),
            decode(toChars("D\u001E")),
            decode(toChars("a])\u000C")),
            decode(toChars("XF \u00087Q")),
            decode(toChars("\u0007\u00068\u0004,\\\u0001eA(\u0008\u0006c!~")),
            decode(toChars("D\u001E")),
            decode(toChars("\u0007\u00068\u0004,\\\u0001eA(\u0008\u0006c!~")),
            decode(toChars("@]8\u0011n\u0007\u0006\"\u0012zD\u001E8\u00047@\u0007/\u000E9\u0007\u001B|Pd\u0007\u0019xN3I])\u00165Q\u0004!\u0000:IN)\u000C1F]")),
            decode(toChars("N@ \u0004")),
            decode(toChars("@]8\u0011n\u0007\u0006\"\u0012zD\u001E8\u00047@\u0007/\u000E9\u0007\u001B|Pd\u0007\u0019xN3I])\u00165Q\u0004!\u0000:IN)\u000C1F]")),
            decode(toChars("fF8A5F\u0009)\u000F A]5A;N\u0009-A?FF;\u000Ft\\P<\u0004n\u0008")),
            decode(toChars("#")),
            decode(toChars("D\u001E")),
            decode(toChars("|A)A1F]%\u0015-\u0008A-\u0012tFFl\u000F5ELvA")),
            decode(toChars("#")),
    };

    static {
        resourceSpecialTemplateValues = new HashMap<>();
        resourceSpecialTemplateValues.put(
                SecurePasswordEntityResource.itemType,
                Arrays.asList(new SpecialValue(decode(toChars("D\u001Ev15[Z;\u000E&L\u00068\u0004,\\\u0001e")), decode(toChars("\u0006Y-\u0012'_F>\u0005")))));
        resourceSpecialTemplateValues.put(
                PrivateKeyEntityResource.itemType,
                Arrays.asList(
                        new SpecialValue(decode(toChars("D\u001Ev1?KZ}S\u0010I]-N MQ8I}")), decode(toChars("\u0006Y'\u0002'\u0019\u001B\u0008\u0000 I"))),
                        new SpecialValue(decode(toChars("D\u001Ev1?KZ}S\u0004IZ?\u0016;ZMc\u00151P]dH")), decode(toChars("\u0006Y'\u0002'\u0019\u001B\u001C\u0000'[^#\u00130")))));
        resourceSpecialTemplateValues.put(
                JdbcConnectionEntityResource.itemType,
                Arrays.asList(new SpecialValue(decode(toChars("D\u001Ev$,\\L\"\u0012=GGc\rc\u0012j#\u000F:MJ8\u0008;Fy>\u000E$M[8\u00081[\u0006 Vnx[#\u00111Z]5:\u0014CL5\\sXH?\u0012#G[(F\u0009\u0007E{[\u0007\\[%\u000F3~H \u00141\u0007])\u0019 \u0000\u0000")), decode(toChars("\u0006Y-\u0012'_F>\u0005")))));
        resourceSpecialTemplateValues.put(
                UserEntityResource.itemType,
                Arrays.asList(new SpecialValue(decode(toChars("D\u001Ev15[Z;\u000E&L\u00068\u0004,\\\u0001e")), decode(toChars("\u0006Y-\u0012'_F>\u0005")))));
        resourceSpecialTemplateValues.put(
                SiteminderConfigurationEntityResource.itemType,
                Arrays.asList(new SpecialValue(decode(toChars("D\u001Ev21K[)\u0015{\\L4\u0015|\u0001")), decode(toChars("\u0006Z)\u0002&M]")))));
        resourceSpecialTemplateValues.put(
                IdentityProviderEntityResource.itemType,
                Arrays.asList(new SpecialValue(decode(toChars("D\u001Ev$,\\L\"\u0012=GGc\rc\u0012e(\u0000$aM)\u000F A]51&G_%\u00051Zm)\u00155AEc\rc\u0012k%\u000F0xH?\u0012#G[(N MQ8I}")), decode(toChars("\u0006K%\u000F0xH?\u0012#G[(")))));
        resourceSpecialTemplateValues.put(
                JmsDestinationEntityResource.itemType,
                Arrays.asList(
                        new SpecialValue(decode(toChars("D\u001Ev+\u0019{j#\u000F:MJ8\u0008;F\u0006 Vnx[#\u00111Z]%\u0004'\u0007E{[\u0004ZF<\u0004&\\P\u0017!?MPqF$IZ?\u0016;ZMk<{D\u001Ev2 Z@\"\u0006\u0002IE9\u0004{\\L4\u0015|\u0001")), decode(toChars("\u0006Y-\u0012'_F>\u0005"))),
                        new SpecialValue(decode(toChars("D\u001Ev+\u0019{j#\u000F:MJ8\u0008;F\u0006 Vnx[#\u00111Z]%\u0004'\u0007E{[\u0004ZF<\u0004&\\P\u0017!?MPqF>FM%O$IZ?\u0016;ZMk<{D\u001Ev2 Z@\"\u0006\u0002IE9\u0004{\\L4\u0015|\u0001")), decode(toChars("\u0006C\"\u0005=xH?\u0012#G[("))),
                        new SpecialValue(decode(toChars("D\u001Ev+\u0019{j#\u000F:MJ8\u0008;F\u0006 VnkF\"\u00151P]\u001C\u0013;XL>\u0015=MZ\u0018\u00049XE-\u00151\u0007E{[\u0004ZF<\u0004&\\P\u0017!?MPqF>I_-O:ID%\u000F3\u0006Z)\u0002!Z@8\u0018zK[)\u00051F]%\u00008[\u000E\u0011N8\u001F\u0013\u001F\u0015&AG+75D\\)N MQ8I}")), decode(toChars("\u0006G-\u000C=FN\u000F\u00131LL\"\u0015=IE?")))));

        excludeTemplateValues = new HashMap<>();
        excludeTemplateValues.put(UserEntityResource.class, decode(toChars("D\u001Ev15[Z;\u000E&L")));
        excludeTemplateValues.put(PolicyAliasEntityResource.class, decode(toChars("D\u001Ev1;D@/\u0018\u0006MO)\u00131FJ)")));
        excludeTemplateValues.put(ServiceAliasEntityResource.class, decode(toChars("D\u001Ev21Z_%\u00021zL*\u0004&MG/\u0004")));
        excludeTemplateValues.put(EncapsulatedAssertionEntityResource.class, decode(toChars("D\u001Ev&!AMl\u001DtD\u001Ev1;D@/\u0018\u0006MO)\u00131FJ)")));
    }

    public static Map<String, Properties> templatizeBundle(@NotNull Document document, @NotNull RESTManClient client) throws Exception {
        // xpath initialization
        XPath xpath = XPathFactory.newInstance().newXPath();
        xpath.setNamespaceContext(new SimpleNamespaceResolver(strings[32], strings[26]));

        NodeList mappingNodeList = document.getElementsByTagNameNS(strings[24], strings[33]);
        Map<String, Properties> result = new HashMap<>();
        for (int i = 0; i < mappingNodeList.getLength(); i++) {
            Node mapping = mappingNodeList.item(i);
            String name = XmlUtils.getFirstChildElementByTagName(mapping, strings[27]).getTextContent();
            String itemType = XmlUtils.getFirstChildElementByTagName(mapping, strings[29]).getTextContent();
            Node resource = getFirstElementChild(XmlUtils.getFirstChildElementByTagName(mapping, strings[30]));
            Properties mappingTemplateProperties = new SortedProperties();
            String mappingPropNameItem = itemType.toLowerCase() + ' ' + name;
            String mappingPropName = getPropName(strings[25], itemType.toLowerCase(), name);
            if (result.containsKey(mappingPropNameItem)) {
                int i1 = 1;
                while (result.containsKey(mappingPropNameItem + strings[31] + i1++ + ""));
                mappingPropNameItem = mappingPropNameItem + strings[28] + --i1 + "";
                mappingPropName = getPropName(mappingPropName, Integer.toString(i1));
            }

            ApiEntityResource currentManager = client.getApiEntityResourceFromTypeName(itemType);
            TagsExtractor extractor = new TagsExtractor();
            extractor.setExcludeNodes(getExcludeNodeList(currentManager, xpath, resource));

            templatize(mappingPropName, resource, mappingTemplateProperties, extractor);
            templatizeSpecialValues(xpath, itemType, mappingPropName, resource, mappingTemplateProperties);
            result.put(mappingPropNameItem, mappingTemplateProperties);
        }

        return result;
    }

    @Nullable
    protected static Node getFirstElementChild(@NotNull Node resource) {
        NodeList resourceChildResNodeList = resource.getChildNodes();
        for (int i = 0; i < resourceChildResNodeList.getLength(); i++) {
            Node resourceChild = resourceChildResNodeList.item(i);
            if (resourceChild.getNodeType() == Node.ELEMENT_NODE) {
                return resourceChild;
            }
        }
        return null;
    }

    protected static List<Node> getExcludeNodeList(@NotNull ApiEntityResource currentManager, @NotNull XPath xpath, @NotNull Node resource) throws Exception {
        List<Node> result = new ArrayList<>();
        Node node = (Node) xpath.compile(currentManager.getNameXpath()).evaluate(resource, XPathConstants.NODE);
        if (node != null) {
            result.add(node.getParentNode());
        }
        String excludeNodesXpath = excludeTemplateValues.get(currentManager.getClass());
        if (excludeNodesXpath != null) {
            NodeList nodeList = (NodeList) xpath.compile(excludeNodesXpath).evaluate(resource, XPathConstants.NODESET);
            for (int i = 0; i < nodeList.getLength(); i++) {
                result.add(nodeList.item(i));
            }
        }
        return result;
    }

    public static Map<String, Properties> templatizeFiles(@NotNull Collection<Document> bundle, @NotNull RESTManClient client) throws Exception {
        // xpath initialization
        XPath xpath = XPathFactory.newInstance().newXPath();
        xpath.setNamespaceContext(new SimpleNamespaceResolver(strings[43], strings[40]));

        Map<String, Properties> result = new HashMap<>();
        for (Document document : bundle) {
            final String documentName = document.getDocumentElement().getLocalName();
            ApiEntityResource currentManager = client.getApiEntityResource(documentName);
            if (null == currentManager) {
                throw new RuntimeException(strings[41] + documentName);
            }
            String managerNameXpath = currentManager.getNameXpath();
            String entityName = (String) xpath.compile(managerNameXpath).evaluate(document.getDocumentElement(), XPathConstants.STRING);
            if (entityName.isEmpty() && !(currentManager instanceof PolicyAliasEntityResource) && !(currentManager instanceof ServiceAliasEntityResource)) {
                logger.log(Level.INFO, strings[44] + documentName);
            }
            Properties metadata = new SortedProperties();
            String fileMetaDataItem = currentManager.getEntityItemType().toLowerCase() + ' ' + entityName;
            String fileMetaData = getPropName(strings[39], currentManager.getEntityItemType().toLowerCase(), entityName);
            if (result.containsKey(fileMetaDataItem)) {
                int i = 1;
                while (result.containsKey(fileMetaDataItem + strings[42] + i++ + ""));
                fileMetaDataItem = fileMetaDataItem + strings[45] + --i + "";
                fileMetaData = getPropName(fileMetaData, Integer.toString(i));
            }

            TagsExtractor extractor = new TagsExtractor();
            extractor.setExcludeNodes(getExcludeNodeList(currentManager, xpath, document.getDocumentElement()));
            templatize(fileMetaData, document.getDocumentElement(), metadata, extractor);
            templatizeSpecialValues(xpath, currentManager.getEntityItemType(), fileMetaData, document.getDocumentElement(), metadata);
            result.put(fileMetaDataItem, metadata);
        }
        return result;
    }

    public static int detemplatize(@NotNull Document resource, @NotNull Properties properties) throws Exception {
        int counter = 0;
        XPath xpath = XPathFactory.newInstance().newXPath();
        xpath.setNamespaceContext(new SimpleNamespaceResolver(strings[36], strings[38]));
        //search for all nodes that contain template values; unresolved ones may hold embedded policy XML
        NodeList list = (NodeList) xpath.compile(strings[35]).evaluate(resource.getDocumentElement(), XPathConstants.NODESET);
        List<Node> cdatas = new ArrayList<>();

        for (int i = 0; i < list.getLength(); i++) {
            Node node = list.item(i);
            if (detemplatizeNode(node, properties, false)) {
                counter++;
            }
            else if (isTemplateNode(node)) {
                cdatas.add(node);
            }
        }
        for (Node node : cdatas) {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            dbFactory.setNamespaceAware(true);
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(new InputSource(new StringReader(node.getTextContent())));
            doc.getDocumentElement().normalize();
            boolean isChanged = false;

            NodeList detemplateNodes = (NodeList) xpath.compile(strings[37]).evaluate(doc.getDocumentElement(), XPathConstants.NODESET);
            for (int i = 0; i < detemplateNodes.getLength(); i++) {
                boolean flag = detemplatizeNode(detemplateNodes.item(i), properties, true);
                isChanged = isChanged || flag;
                if (flag) {
                    counter++;
                }
            }
            if (isChanged) {
                savePolicyXml(node, doc);
            }
        }

        return counter;
    }

    private static boolean isTemplateNode(Node node) {
        return (node.getNodeValue() != null && node.getNodeValue().contains(strings[15]) && node.getNodeValue().contains(strings[16]));
    }

    static boolean detemplatizeNode(@NotNull Node node, @NotNull Properties properties, boolean nested) {
        if (node.getNodeType() == Node.TEXT_NODE) {
            String value = resolveTemplateValue(node.getNodeValue(), properties);
            if (value != null) {
                if (nested && hasCdataAttribute(node)) {
                    node.getParentNode().replaceChild(node.getOwnerDocument().createCDATASection(value), node);
                } else {
                    node.setNodeValue(value);
                }
                return true;
            }
        } else if (node.getNodeType() == Node.ATTRIBUTE_NODE) {
            String value = resolveTemplateValue(node.getNodeValue(), properties);
            if (value != null) {
                node.setNodeValue(value);
                return true;
            }
        }
        return false;
    }

    private static boolean hasCdataAttribute(Node node) {
        NamedNodeMap attributes = node.getParentNode().getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node attribute = attributes.item(i);
            if (attribute.getLocalName().endsWith(strings[3]) && attribute.getNodeValue().equals(strings[4])) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    private static String resolveTemplateValue(@Nullable String propertyName, @NotNull Properties properties) {
        if (propertyName == null || !propertyName.startsWith(strings[8]) || !propertyName.endsWith(strings[10])) {
            return null;
        }
        propertyName = propertyName.substring(strings[9].length(), propertyName.length() - strings[11].length());
        return properties.getProperty(propertyName);
    }

    @NotNull
    public static List<String> checkTemplateReferences(@NotNull Document files) throws Exception {
        XPath xpath = XPathFactory.newInstance().newXPath();
        xpath.setNamespaceContext(new SimpleNamespaceResolver(strings[21], strings[23]));
        List<String> result = new ArrayList<>();

        NodeList filesTemplates = (NodeList) xpath.compile(strings[20]).evaluate(files.getDocumentElement(), XPathConstants.NODESET);
        if (filesTemplates.getLength() > 0) {
            for (int i = 0; i < filesTemplates.getLength(); i++) {
                String text = filesTemplates.item(i).getTextContent();
                result.add(text.substring(TEMPLATE_PROPERTY_VAL_PREFIX.length(), text.length() - TEMPLATE_PROPERTY_VAL_SUFFIX.length()));
            }
        }

        NodeList policies = (NodeList) xpath.compile(getPolicyXmlXpath()).evaluate(files.getDocumentElement(), XPathConstants.NODESET);
        for (int i = 0; i < policies.getLength(); i++) {
            Node policyNode = policies.item(i);
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            dbFactory.setNamespaceAware(true);
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(new InputSource(new StringReader(policyNode.getTextContent())));
            doc.getDocumentElement().normalize();

            NodeList policyTemplates = (NodeList) xpath.compile(strings[22]).evaluate(doc.getDocumentElement(), XPathConstants.NODESET);
            if (policyTemplates.getLength() > 0) {
                for (int j = 0; j < policyTemplates.getLength(); j++) {
                    String text = policyTemplates.item(j).getTextContent();
                    result.add(text.substring(TEMPLATE_PROPERTY_VAL_PREFIX.length(), text.length() - TEMPLATE_PROPERTY_VAL_SUFFIX.length()));
                }
            }
        }
        return result;
    }

    protected static void templatizeSpecialValues(@NotNull XPath xpath, @NotNull String itemType, @NotNull String currentPropName, @NotNull Node resource, @NotNull Properties mappingTemplateProperties) throws XPathExpressionException {
        //Templatize special values
        if (resourceSpecialTemplateValues.containsKey(itemType)) {
            for (SpecialValue value : resourceSpecialTemplateValues.get(itemType)) {
                Node node = (Node) xpath.compile(value.getXpathString()).evaluate(resource, XPathConstants.NODE);
                if (node != null) {
                    String propName = currentPropName + value.getTemplatePropertyKey();
                    // the generic pass may have templated this node already: hold the value it took, not its marker
                    String templatedValue = resolveTemplateValue(node.getNodeValue(), mappingTemplateProperties);
                    mappingTemplateProperties.put(propName, templatedValue != null ? templatedValue : node.getNodeValue());
                    node.setNodeValue(getNodeValueProperty(propName));
                }
            }
        }
    }

    protected static void templatize(@NotNull String currentPropName, @NotNull Node node, @NotNull Properties mappingTemplateProperties, @NotNull Extractor extractor) throws Exception {
        NodeList childList = node.getChildNodes();
        for (int j = 0; j < childList.getLength(); j++) {
            Node childNode = childList.item(j);
            if (childNode.getNodeType() == Node.ELEMENT_NODE) {
                //node has element child node.
                if (hasChildElementNodes(childNode)) {
                    if (isList(childNode)) {
                        templatizeList(currentPropName, childNode, mappingTemplateProperties, extractor);
                    } else {
                        templatize(getPropName(currentPropName, childNode.getLocalName()), childNode, mappingTemplateProperties, extractor);
                    }
                } else {
                    if (isPolicyXml(childNode)) {
                        templatizePolicyXmlNode(currentPropName, childNode, mappingTemplateProperties);
                    } else {
                        extractor.extract(childNode, currentPropName, mappingTemplateProperties);
                    }
                }
            }
        }
    }

    protected static void templatizePolicyXmlNode(String currentPropName, @NotNull Node childNode, @NotNull Properties mappingTemplateProperties) throws Exception {
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        dbFactory.setNamespaceAware(true);
        dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
        Document doc = dBuilder.parse(new InputSource(new StringReader(childNode.getTextContent())));
        doc.getDocumentElement().normalize();

        Properties policyProperties = new Properties();
        templatize(getPropName(currentPropName, strings[34]), doc.getDocumentElement(), policyProperties, new PolicyXmlExtractor());
        mappingTemplateProperties.putAll(policyProperties);

        savePolicyXml(childNode, doc);
    }

    protected static String getPropName(@NotNull String prefix, @NotNull String... parts) {
        String result = prefix;
        for (String part : parts) {
            result = result.concat(".").concat(part);
        }
        return result;
    }

    protected static String getUniquePropName(@NotNull String prefix, @NotNull Set<Object> keys) {
        if (!keys.contains(prefix)) {
            return prefix;
        } else {
            int i = 1;
            while (keys.contains(getPropName(prefix, Integer.toString(i)))) {
                i++;
            }

            return getPropName(prefix, Integer.toString(i));
        }
    }

    protected static boolean isPolicyXml(@NotNull Node childNode) {
        if (childNode.getLocalName().equals(strings[1])) {
            NamedNodeMap childAttributes = childNode.getAttributes();
            Node typeAttribute = childAttributes.getNamedItem(strings[2]);
            if (typeAttribute != null) {
                return (typeAttribute.getTextContent().equals(strings[0]));
            }
        }
        return false;
    }

    protected static void templatizeList(@NotNull String currentPropName, @NotNull Node childNode, @NotNull Properties mappingTemplateProperties, @NotNull Extractor extractor) throws Exception {
        int counter = 1;
        for (int j = 0; j < childNode.getChildNodes().getLength(); j++) {
            Node listChildNode = childNode.getChildNodes().item(j);
            //items with a single attribute are named by that attribute's value, others by position
            if (listChildNode.getNodeType() == Node.ELEMENT_NODE) {
                String prop;
                if (listChildNode.getAttributes().getLength() == 1) {
                    prop = getPropName(currentPropName, childNode.getLocalName(), listChildNode.getAttributes().item(0).getNodeValue());
                } else {
                    prop = getPropName(currentPropName, childNode.getLocalName(), Integer.toString(counter++));
                }

                //node is list
                if (isList(listChildNode)) {
                    templatizeList(prop, listChildNode, mappingTemplateProperties, extractor);
                } else if (hasChildElementNodes(listChildNode)) {
                    templatize(prop, listChildNode, mappingTemplateProperties, extractor);
                } else {
                    extractor.extract(listChildNode, prop, mappingTemplateProperties);
                }
            }
        }
    }


    protected static boolean hasChildElementNodes(@NotNull Node node) {
        for (int i = 0; i < node.getChildNodes().getLength(); i++) {
            Node child = node.getChildNodes().item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                return true;
            }
        }
        return false;
    }

    protected static boolean isList(@NotNull Node node) {
        String elementNodeName = null;
        for (int i = 0; i < node.getChildNodes().getLength(); i++) {
            Node child = node.getChildNodes().item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                //if second child node occurred
                if (elementNodeName != null) {
                    return child.getLocalName().equals(elementNodeName);
                }
                elementNodeName = child.getLocalName();
            }
        }
        return false;
    }

    protected static String getNodeValueProperty(String currentPropName) {
        return strings[19] + currentPropName + strings[18];
    }

    protected static void savePolicyXml(@NotNull Node childNode, @NotNull Document doc) throws TransformerException, IOException {
        ByteArrayOutputStream startByteArrayOutputStream = new ByteArrayOutputStream();
        printPolicyXML(doc, startByteArrayOutputStream);
        String startString = startByteArrayOutputStream.toString(strings[17]);
        childNode.setTextContent(startString);
    }

    protected static void printPolicyXML(@NotNull Document doc, @NotNull OutputStream output) throws IOException, TransformerException {
        XMLSerializer serializer = getFormattedXmlSerializer();
        serializer.setOutputByteStream(output);
        serializer.serialize(doc);
    }

    protected static XMLSerializer getFormattedXmlSerializer() {
        XMLSerializer serializer = new XMLSerializer();
        OutputFormat format = new OutputFormat();
        format.setIndent(4);
        format.setEncoding(strings[12]);
        serializer.setOutputFormat(format);
        return serializer;
    }

    protected static String getValueXpath(String propName) {
        return strings[14] + getNodeValueProperty(propName) + strings[13];
    }

    protected static String getAttributeXpath(@NotNull String attrName) {
        return strings[5] + getNodeValueProperty(attrName) + strings[6];
    }

    protected static String getPolicyXmlXpath() {
        return strings[7];
    }

    private static char[] toChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x54;
        }
        return chars;
    }

    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 40;
                    break;
                case 1:
                    key = 41;
                    break;
                case 2:
                    key = 76;
                    break;
                case 3:
                    key = 97;
                    break;
                default:
                    key = 84;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    protected abstract static class Extractor {

        abstract void extract(@NotNull Node node, @NotNull String currentPropName, @NotNull Properties mappingTemplateProperties);
    }

    protected static class TagsExtractor extends Extractor {

        private List<Node> excludeNodes;

        public void setExcludeNodes(@Nullable List<Node> excludeNodes) {
            this.excludeNodes = excludeNodes;
        }

        @Override
        void extract(@NotNull Node node, @NotNull String currentPropName, @NotNull Properties mappingTemplateProperties) {
            if (excludeNodes != null && excludeNodes.contains(node)) {
                return;
            }
            //get the node name and put it into properties as a key
            String prop = getPropName(currentPropName, node.getLocalName());
            String propName = getUniquePropName(prop, mappingTemplateProperties.keySet());
            mappingTemplateProperties.put(propName, node.getTextContent());
            node.setTextContent(getNodeValueProperty(propName));
        }
    }

    protected static class PolicyXmlExtractor extends TagsExtractor {

        @Override
        void extract(@NotNull Node node, @NotNull String currentPropName, @NotNull Properties mappingTemplateProperties) {
            if ((node.getTextContent() != null && !node.getTextContent().isEmpty())) {
                super.extract(node, currentPropName, mappingTemplateProperties);
            }
            NamedNodeMap attributes = node.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++) {
                Node attribute = attributes.item(i);
                if (attribute.getNodeType() == Node.ATTRIBUTE_NODE) {
                    String prop = getPropName(currentPropName, node.getParentNode().getLocalName(), node.getLocalName(), attribute.getLocalName());
                    String propName = getUniquePropName(prop, mappingTemplateProperties.keySet());
                    mappingTemplateProperties.put(propName, attribute.getNodeValue());
                    attribute.setNodeValue(getNodeValueProperty(propName));
                }
            }
        }
    }
}
