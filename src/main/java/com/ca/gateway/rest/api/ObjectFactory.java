/*
 * Gives JAXB the factory methods for the management model: two no-argument creators for
 * ItemReferenceType and its nested Resource, and one method per element declaration that wraps a
 * model object in a JAXBElement named in NAMESPACE. Each declaring method passes its own local
 * name to the private element helper. The tag written when marshalling comes from that string,
 * while the tag JAXB maps back to a type when reading comes from the @XmlElementDecl annotation,
 * so the two must stay equal for a value to survive a round trip. Most element names are the type
 * name without the Type suffix; a few differ, such as Role for RbacRoleType.
 */
package com.ca.gateway.rest.api;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Creates the model's objects and declares the elements of the management API's XML.
 */
@XmlRegistry
public class ObjectFactory {

    public static final String NAMESPACE = "http://ns.l7tech.com/2010/04/gateway-management";

    /**
     * JAXB calls this when it needs a fresh ItemReferenceType while reading, and callers can use
     * it to fill one in by hand; each call returns a new instance.
     */
    public ItemReferenceType createItemReferenceType() {
        return new ItemReferenceType();
    }

    /**
     * Creates the nested Resource that holds an item's entity; the tests reach that entity as
     * element zero of its getActiveConnectorOrAssertionSecurityZoneOrTrustedCertificate list.
     */
    public ItemReferenceType.Resource createItemReferenceTypeResource() {
        return new ItemReferenceType.Resource();
    }

    /**
     * Bundle is the root of import and export documents; its references are items that each hold
     * one of the entities declared below.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "Bundle")
    public JAXBElement<Bundle> createBundle(Bundle value) {
        return element("Bundle", Bundle.class, value);
    }

    /**
     * The element is named DependencyList while the type is DependencyListMO; the string passed to
     * element follows the element name, not the class.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "DependencyList")
    public JAXBElement<DependencyListMO> createDependencyList(DependencyListMO value) {
        return element("DependencyList", DependencyListMO.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "ActiveConnector")
    public JAXBElement<ActiveConnector> createActiveConnector(ActiveConnector value) {
        return element("ActiveConnector", ActiveConnector.class, value);
    }

    /**
     * Element name and type name differ here, since AssertionSecurityZone is bound to
     * AssertionAccessType. This is why ResourcesTest reads element names from what objectToItem
     * builds rather than deriving them from the class.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "AssertionSecurityZone")
    public JAXBElement<AssertionAccessType> createAssertionSecurityZone(AssertionAccessType value) {
        return element("AssertionSecurityZone", AssertionAccessType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "CassandraConnection")
    public JAXBElement<CassandraConnectionType> createCassandraConnection(CassandraConnectionType value) {
        return element("CassandraConnection", CassandraConnectionType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "TrustedCertificate")
    public JAXBElement<TrustedCertificateType> createTrustedCertificate(TrustedCertificateType value) {
        return element("TrustedCertificate", TrustedCertificateType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "ClusterProperty")
    public JAXBElement<ClusterPropertyType> createClusterProperty(ClusterPropertyType value) {
        return element("ClusterProperty", ClusterPropertyType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "CustomKeyValue")
    public JAXBElement<CustomKeyValueType> createCustomKeyValue(CustomKeyValueType value) {
        return element("CustomKeyValue", CustomKeyValueType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "EmailListener")
    public JAXBElement<EmailListenerType> createEmailListener(EmailListenerType value) {
        return element("EmailListener", EmailListenerType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "EncapsulatedAssertion")
    public JAXBElement<EncapsulatedAssertionType> createEncapsulatedAssertion(EncapsulatedAssertionType value) {
        return element("EncapsulatedAssertion", EncapsulatedAssertionType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "FirewallRule")
    public JAXBElement<FirewallRuleType> createFirewallRule(FirewallRuleType value) {
        return element("FirewallRule", FirewallRuleType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "GenericEntity")
    public JAXBElement<GenericEntityType> createGenericEntity(GenericEntityType value) {
        return element("GenericEntity", GenericEntityType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "Group")
    public JAXBElement<GroupType> createGroup(GroupType value) {
        return element("Group", GroupType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "HttpConfiguration")
    public JAXBElement<HttpConfigurationType> createHttpConfiguration(HttpConfigurationType value) {
        return element("HttpConfiguration", HttpConfigurationType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "IdentityProvider")
    public JAXBElement<IdentityProviderType> createIdentityProvider(IdentityProviderType value) {
        return element("IdentityProvider", IdentityProviderType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "InterfaceTag")
    public JAXBElement<InterfaceTagType> createInterfaceTag(InterfaceTagType value) {
        return element("InterfaceTag", InterfaceTagType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "JDBCConnection")
    public JAXBElement<JDBCConnectionType> createJDBCConnection(JDBCConnectionType value) {
        return element("JDBCConnection", JDBCConnectionType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "JMSDestination")
    public JAXBElement<JMSDestinationType> createJMSDestination(JMSDestinationType value) {
        return element("JMSDestination", JMSDestinationType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "ListenPort")
    public JAXBElement<ListenPortType> createListenPort(ListenPortType value) {
        return element("ListenPort", ListenPortType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "PolicyAlias")
    public JAXBElement<PolicyAliasType> createPolicyAlias(PolicyAliasType value) {
        return element("PolicyAlias", PolicyAliasType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "PolicyBackedService")
    public JAXBElement<PolicyBackedServiceType> createPolicyBackedService(PolicyBackedServiceType value) {
        return element("PolicyBackedService", PolicyBackedServiceType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "Policy")
    public JAXBElement<PolicyType> createPolicy(PolicyType value) {
        return element("Policy", PolicyType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "PrivateKey")
    public JAXBElement<PrivateKeyType> createPrivateKey(PrivateKeyType value) {
        return element("PrivateKey", PrivateKeyType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "ResourceDocument")
    public JAXBElement<ResourceDocumentType> createResourceDocument(ResourceDocumentType value) {
        return element("ResourceDocument", ResourceDocumentType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "RevocationCheckingPolicy")
    public JAXBElement<RevocationCheckingPolicyType> createRevocationCheckingPolicy(RevocationCheckingPolicyType value) {
        return element("RevocationCheckingPolicy", RevocationCheckingPolicyType.class, value);
    }

    /**
     * Role is bound to RbacRoleType, so a role is written as a Role element, never as
     * RbacRoleType.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "Role")
    public JAXBElement<RbacRoleType> createRole(RbacRoleType value) {
        return element("Role", RbacRoleType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "SampleMessage")
    public JAXBElement<SampleMessageType> createSampleMessage(SampleMessageType value) {
        return element("SampleMessage", SampleMessageType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "ScheduledTask")
    public JAXBElement<ScheduledTaskType> createScheduledTask(ScheduledTaskType value) {
        return element("ScheduledTask", ScheduledTaskType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "StoredPassword")
    public JAXBElement<StoredPasswordType> createStoredPassword(StoredPasswordType value) {
        return element("StoredPassword", StoredPasswordType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "SecurityZone")
    public JAXBElement<SecurityZoneType> createSecurityZone(SecurityZoneType value) {
        return element("SecurityZone", SecurityZoneType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "ServerModuleFile")
    public JAXBElement<ServerModuleFileType> createServerModuleFile(ServerModuleFileType value) {
        return element("ServerModuleFile", ServerModuleFileType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "ServiceAlias")
    public JAXBElement<ServiceAliasType> createServiceAlias(ServiceAliasType value) {
        return element("ServiceAlias", ServiceAliasType.class, value);
    }

    /**
     * Service is the type the tests list by name and pass through objectToItem and toElement; its
     * marshalled form is expected to equal the service in the example bundle.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "Service")
    public JAXBElement<ServiceType> createService(ServiceType value) {
        return element("Service", ServiceType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "SiteMinderConfiguration")
    public JAXBElement<SiteMinderConfigurationType> createSiteMinderConfiguration(SiteMinderConfigurationType value) {
        return element("SiteMinderConfiguration", SiteMinderConfigurationType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "SolutionKit")
    public JAXBElement<SolutionKitType> createSolutionKit(SolutionKitType value) {
        return element("SolutionKit", SolutionKitType.class, value);
    }

    /**
     * Users are listed per identity provider, so their resource takes a provider id; ResourcesTest
     * expects an unknown provider to answer 404.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "User")
    public JAXBElement<UserType> createUser(UserType value) {
        return element("User", UserType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "WorkQueue")
    public JAXBElement<WorkQueueType> createWorkQueue(WorkQueueType value) {
        return element("WorkQueue", WorkQueueType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "Folder")
    public JAXBElement<FolderType> createFolder(FolderType value) {
        // Declaration order carries no meaning: JAXB finds each element through its annotation in
        // this registry, not through the method's position.
        return element("Folder", FolderType.class, value);
    }

    /**
     * Builds every element the declaring methods return. The type argument fixes the declared
     * type, which JAXB compares with the value's class when marshalling, so a subclass instance is
     * written with an xsi:type.
     */
    private static <T> JAXBElement<T> element(String name, Class<T> type, T value) {
        // The QName pairs NAMESPACE with the given local name. A null scope makes the declaration
        // global, because JAXBElement treats a null scope as GlobalScope, and a null value gives
        // an element whose isNil() is true.
        return new JAXBElement<>(new QName(NAMESPACE, name), type, null, value);
    }
}
