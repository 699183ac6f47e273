/*
 * Holds an error code, authenticator uid, authenticator version and message, and converts them to
 * and from a JSON object whose keys come from the SerializedName annotations.
 * FederatedAccountAuthenticator puts the toString output into the message of its error bundles,
 * and callers can turn that message back into an object with parse.
 */
package jp.co.valvilio.sdtd.user.authenticator;

import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * Wrapper to carry error information to callers of the federated scenario.
 */
public class AuthenticatorError {

    /**
     * Gson fills fields by their annotated JSON names, so parsed JSON without an "error_code" key
     * leaves this value at 0.
     */
    @SerializedName("error_code")
    private int errorCode = 0;
    @SerializedName("authenticator_uid")
    private String authenticatorUid;
    @SerializedName("authenticator_version")
    private String authenticatorVersion;
    @SerializedName("error_message")
    private String errorMessage;

    public AuthenticatorError(String authenticatorUid, String authenticatorVersion, int errorCode, String errorMessage) {
        this.authenticatorUid = authenticatorUid;
        this.authenticatorVersion = authenticatorVersion;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getAuthenticatorVersion() {
        return authenticatorVersion;
    }

    public String getAuthenticatorUid() {
        return authenticatorUid;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Returns this object as JSON String
     */
    @Override
    public String toString() {
        // Writes the fields under their annotated names, for example
        // {"error_code":1301,"authenticator_uid":...}; Gson leaves out fields that are null.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Returns null when the text is not valid JSON, after logging it; Gson also returns null for
     * null input.
     */
    @Nullable
    public static AuthenticatorError parse(String jsonErrorData) {
        AuthenticatorError error = null;
        try {
            Gson gson = new Gson();
            error = gson.fromJson(jsonErrorData, AuthenticatorError.class);
        }
        catch (JsonSyntaxException e) {
            Log.e("userlog-authenticator", "Unable to parse '" + jsonErrorData + "'. " + e.getMessage());
        }
        return error;
    }
}
