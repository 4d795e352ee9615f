package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.FileUtils;
import com.ca.gateway.rest.api.GatewayManagementGatewayClient;
import com.ca.gateway.rest.api.resource.APIResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import java.io.InputStream;
import java.util.List;
import java.util.Properties;

import javax.ws.rs.core.Response;

import org.glassfish.jersey.media.multipart.FormDataMultiPart;
import org.glassfish.jersey.media.multipart.file.StreamDataBodyPart;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This is an RestManResource class for Solution Kit Management
 */
@RestManResource
public class SolutionKitManagerResource extends APIResourceImpl {

    private static final String installName = decode(toChars("$-R[z!/"));
    private static final String upgradeName = decode(toChars("83F]z)&"));
    private static final String[] formNames = new String[]{
            decode(toChars(",-RX~?\u0005HC~")),
            decode(toChars(">&MJx9&E`y'&B[R)")),
            decode(toChars(">&MJx9&E`y'&B[K?,QJi9:")),
            decode(toChars("+*MJ")),
            decode(toChars("+*MJU,.D"))
    };

    private static final String apiBase = decode(toChars("|m\u0011\u0000h\"/T[r\"-jFo\u0000\"ON|(1R"));

    private static final String listName = decode(toChars(">,MZo$,Odr90"));

    private static final String nameField = decode(toChars("#\"LJ"));

    /**
     * Installs a Solution Kit on the Gateway
     *
     * @param file		Solution Kit bundle content.
     * @param fileName		Name sent with the request (optional). This may be null.
     * @param selectedObjectIds		IDs of selected objects, each sent as a form field. This may be null.
     * @param selectedObjectProperties	Properties of selected objects, each sent as a form field. This may be null.
     * @param extraProperties	Additional properties, each sent as a form field under its own name. May be null.
     * @param answerFile		Answer file content. This may be null.
     * @return The result of the solution kit installation
     */
    @NotNull
    public Result install( @NotNull final InputStream file,
                           @Nullable final String fileName,
                           @Nullable final String[] selectedObjectIds,
                           @Nullable final String[] selectedObjectProperties,
                           @Nullable final Properties extraProperties,
                           @Nullable final InputStream answerFile ) {

        return submit( file, null, fileName, selectedObjectIds, selectedObjectProperties, extraProperties, answerFile );

    }

    /**
     *
     * Upgrade a solution kit
     * @param file		Solution Kit bundle content.
     * @param guid		Solution Kit GUID.
     * @param fileName		Name sent with the request (optional). This may be null.
     * @param selectedObjectIds		IDs of selected objects, each sent as a form field. This may be null.
     * @param selectedObjectProperties	Properties of selected objects, each sent as a form field. This may be null.
     * @param extraProperties	Additional properties, each sent as a form field under its own name. May be null.
     * @param answerFile		Answer file content. This maybe null.
     * @return The result to the solution kit upgrade
     */
    @NotNull
    public Result upgrade( @NotNull final InputStream file,
                           @NotNull final String guid,
                           @Nullable final String fileName,
                           @Nullable final String[] selectedObjectIds,
                           @Nullable final String[] selectedObjectProperties,
                           @Nullable final Properties extraProperties,
                           @Nullable final InputStream answerFile ) {

        return submit( file, guid, fileName, selectedObjectIds, selectedObjectProperties, extraProperties, answerFile );

    }

    /**
     * Uninstall a Solution Kit
     *
     * @param guid   the solution kit GUID
     * @param objIds 	list of object IDs sent with the delete request
     * @return The result of the solution uninstall result
     */
    @NotNull
    public Result uninstall( @NotNull final String guid,
                             @NotNull final List<String> objIds ) {

        Response response = GatewayManagementGatewayClient.iP10SolutionKitManagers(getRestManClient().getClient(), getRestManClient().getHost()).delete(guid, objIds);
        String str = response.readEntity( String.class );
        return new Result(response.getStatusInfo(),str);
    }

    // Posts the multipart form; with a GUID the request targets that Solution Kit
    @NotNull
    private Result submit( @NotNull final InputStream file,
                           @Nullable final String guid,
                           @Nullable final String fileName,
                           @Nullable final String[] selectedObjectIds,
                           @Nullable final String[] selectedObjectProperties,
                           @Nullable final Properties extraProperties,
                           @Nullable final InputStream answerFileContent) {

        FormDataMultiPart multipart = new FormDataMultiPart();
        try {
            multipart.getBodyParts().add(new StreamDataBodyPart(formNames[3], file));

            if ( fileName != null ) {
                multipart.field(formNames[4], fileName);
            }
            if ( selectedObjectIds != null ) {
                for ( String objId : selectedObjectIds ) {
                    multipart.field(formNames[1], objId);
                }
            }

            if ( selectedObjectProperties != null ) {
                for ( String objProps : selectedObjectProperties ) {
                    multipart.field(formNames[2], objProps);
                }
            }

            if ( extraProperties != null ) {
                for ( String key : extraProperties.stringPropertyNames() ) {
                    multipart.field(key, extraProperties.getProperty(key));
                }
            }

            if ( answerFileContent != null ) {
                multipart.getBodyParts().add(new StreamDataBodyPart(formNames[0], answerFileContent));
            }

            Response response;
            if(guid == null){
                response = GatewayManagementGatewayClient.iP10SolutionKitManagers(getRestManClient().getClient()
                        , getRestManClient().getHost()).postMultipartFormData(multipart,Response.class);
            }else {
                response = GatewayManagementGatewayClient.iP10SolutionKitManagers(getRestManClient().getClient()
                        , getRestManClient().getHost()).postMultipartFormData(multipart, guid, Response.class);
            }
            String str = response.readEntity( String.class );
            return new Result(response.getStatusInfo(),str);
        } finally {
            FileUtils.closeQuietly(multipart);
        }
    }

    // Decodes an obfuscated string constant
    private static char[] toChars( String value ) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x1b;
        }
        return chars;
    }

    private static String decode( char[] chars ) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 77;
                    break;
                case 1:
                    key = 67;
                    break;
                case 2:
                    key = 33;
                    break;
                case 3:
                    key = 47;
                    break;
                default:
                    key = 27;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Status and response body of a Solution Kit manager request.
     */
    public static class Result {
        public final Response.StatusType status;
        public final String responseStr;

        public Result(Response.StatusType status, String responseStr){
                this.status = status;
                this.responseStr = responseStr;
        }
    }
}
