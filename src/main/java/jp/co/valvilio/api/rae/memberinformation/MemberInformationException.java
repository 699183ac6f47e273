/*
 * Carries an API error code and message as a Volley error, so it can reach a request's error
 * listener. Requests rebuild it with the originating request, the network response and the earlier
 * exception as cause.
 */
package jp.co.valvilio.api.rae.memberinformation;

import android.support.annotation.Nullable;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

public class MemberInformationException extends VolleyError {
    private final String code;
    private final String message;
    private final Request<?> response;

    public MemberInformationException(String code, String message) {
        this(code, message, null, null, null);
    }

    public MemberInformationException(String code, String message, @Nullable Request<?> response, @Nullable NetworkResponse networkResponse, @Nullable Throwable cause) {
        super(networkResponse);
        this.code = code;
        this.message = message;
        this.response = response;
        // initCause may run only once per throwable, so it is skipped when there is no cause.
        if (cause != null) initCause(cause);
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the API's error description rather than VolleyError's own message.
     */
    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return super.toString() + ", Code: " + code;
    }
}
