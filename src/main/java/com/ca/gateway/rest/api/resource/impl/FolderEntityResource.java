package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.DependencyListMO;
import com.ca.gateway.rest.api.FolderType;
import com.ca.gateway.rest.api.GatewayManagementGatewayClient;
import com.ca.gateway.rest.api.ItemNode;
import com.ca.gateway.rest.api.ItemReferenceType;
import com.ca.gateway.rest.api.ManagedObjectUtils;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import java.util.Arrays;
import java.util.List;

import javax.ws.rs.core.Response;
import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@RestManResource
public class FolderEntityResource extends ApiEntityResourceImpl<FolderType> {
	public static String itemType = decode(toChars("11M\u0019g%"));
	
	@NotNull
	@Override
	public String getEntityItemType() {
		return itemType;
	}
	
	@NotNull
	@Override
	public Class<FolderType> getManagedObjectType() {
		return FolderType.class;
	}
	
	private static final String[] strings = {
			decode(toChars("$\u001Bw8P\u0016\u0012!;M\u001B\u001Ad/QW\u001Fs8\u0002\u0019\u001Fl8FWY")),
			decode(toChars("r")),
			decode(toChars("9\u0011!;M\u001B\u001Ad/\u0002\u001E\r!3C\u001A\u001Be}\u0005")),
			decode(toChars("PD!:K\u0001\u001B!)J\u0012^g2N\u0013\u001BszQW\u0017e")),
			decode(toChars("\u0011\u0011m9G\u0005\r"))
	};
	
	public FolderEntityResource() {
	}
	public ItemNode getPaletteTree(@Nullable String folderId, @Nullable String folderName, boolean ascending) {
		if(folderId == null && folderName == null){
			folderId = rootFolderID;
		}else if(folderId == null){
			List<ItemReferenceType> folders = getFoldersByName(folderName);
			if(folders.size() > 1){
				throw new IllegalStateException(strings[0] + folderName + strings[3]);
			}
			if(folders.size() == 0){
				throw new IllegalStateException(strings[2] + folderName + strings[1]);
			}
			folderId = folders.get(0).getId();
		}

		return ManagedObjectUtils.toItemTree((DependencyListMO) ((JAXBElement) getDependencies(ascending ? -1 : 1, folderId).getResource().getActiveConnectorOrAssertionSecurityZoneOrTrustedCertificate().get(0)).getValue(), identifiableItem -> PALETTE_TYPES.contains(identifiableItem.getItemType()), reference -> PALETTE_TYPES.contains(reference.getItemType()));}

	public static String rootFolderID = decode(toChars("GN1m\u0012GN1m\u0012GN1m\u0012G\u0018g;D\u0011\u0018g;D\u0011\u0018g8A@H"));

	/** The item types that a palette shows. */
	public static final List<String> PALETTE_TYPES = Arrays.asList(itemType, ServiceEntityResource.itemType,
			ServiceAliasEntityResource.itemType, PolicyEntityResource.itemType, PolicyAliasEntityResource.itemType);
	
	public ItemReferenceType getDependencies(final int dir, final String id) {
		return GatewayManagementGatewayClient
				.iP10Folders(getRestManClient().getClient(), getRestManClient().getHost())
				.idDependencies(id).getAsItemReferenceType(dir);
	}
	public List<ItemReferenceType> getFoldersByName(final String folderName) {
		return GatewayManagementGatewayClient
				.iP10Folders(getRestManClient().getClient(), getRestManClient().getHost())
				.getAsItemsListReferenceType(null, null, Arrays.asList(folderName), null, null).getItem();
	}
	
	public Response createFolder(final FolderType folder) {
		return GatewayManagementGatewayClient
				.iP10Folders(getRestManClient().getClient(), getRestManClient().getHost())
				.postXml(folder);
	}
	
	@NotNull
	@Override
	protected String getResourcePath() {
		return strings[4];
	}
	@NotNull
	@Override
	protected JAXBElement toElement(@NotNull FolderType entity) {
		return getObjectFactory().createFolder(entity);
	}
	
	private static char[] toChars(String str) {
		char[] ch = str.toCharArray();
		if (ch.length < 2) {
			ch[0] = (char) (ch[0] ^ 34);
		}
		return ch;
	}
	
	// Reverses the rotating XOR applied to the string constants
	private static String decode(char[] ch)
	{
		for (int i = 0; ch.length > i; i++)
		{
			switch (i % 5)
			{
				case 0:
					ch[i] = ((char)(ch[i] ^ 0x77));
					break;
				case 1:
					ch[i] = ((char)(ch[i] ^ 0x7E));
					break;
				case 2:
					ch[i] = ((char)(ch[i] ^ 0x1));
					break;
				case 3:
					ch[i] = ((char)(ch[i] ^ 0x5D));
					break;
				default:
					ch[i] = ((char)(ch[i] ^ 0x22));
			}
		}
		return new String(ch).intern();
	}
	
}
