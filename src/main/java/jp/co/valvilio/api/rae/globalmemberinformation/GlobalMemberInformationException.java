/*
 * Volley error for the global member-information API that keeps the service's error code and its
 * own message next to the network response. checkError first creates one with only code and
 * message, and the request class then rethrows or returns a second one with the request, raw
 * response and first error as cause attached.
 */
package jp.co.valvilio.api.rae.globalmemberinformation;

import android.support.annotation.Nullable;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

/**
 * Error type for the global member-information API that carries the service's error code next to
 * Volley's network response.
 */
public class GlobalMemberInformationException extends VolleyError {
    private final String code;
    /**
     * Held separately because getMessage returns this value rather than the superclass message.
     */
    private final String message;
    private final Request<?> request;

    public GlobalMemberInformationException(String code, String message) {
        // Used before any request or response exists; request, response and cause are all null.
        this(code, message, null, null, null);
    }

    public GlobalMemberInformationException(String code, String message, @Nullable Request<?> request, @Nullable NetworkResponse networkResponse, @Nullable Throwable cause) {
        super(networkResponse);
        this.code = code;
        this.message = message;
        this.request = request;
        // The cause is only set when one is given, so a null never occupies the cause slot.
        if (cause != null) initCause(cause);
    }

    public String getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Puts the service code after Volley's own text, so logs show which service error
        // occurred.
        return super.toString() + ", Code: " + code;
    }
}
