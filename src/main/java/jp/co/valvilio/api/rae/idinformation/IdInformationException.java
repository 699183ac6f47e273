/*
 * A VolleyError that carries a server error code and description, optionally tied to the request,
 * the network response and an underlying cause.
 */
package jp.co.valvilio.api.rae.idinformation;

import android.support.annotation.Nullable;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

public class IdInformationException extends VolleyError {

    private final String code;
    private final String message;
    private final Request<?> response;

    /**
     * Short form used while parsing, before the request and network response are known; they stay
     * null, as does the cause.
     */
    public IdInformationException(String code, String message) {
        this(code, message, null, null, null);
    }

    public IdInformationException(String code,
                                  String message,
                                  @Nullable Request<?> response,
                                  @Nullable NetworkResponse networkResponse,
                                  @Nullable Throwable cause) {
        super(networkResponse);

        this.code = code;
        this.message = message;
        this.response = response;

        if (cause != null) {
            initCause(cause);
        }
    }

    /**
     * Returns the error code.
     */
    public String getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Throwable.toString appends getMessage, so code E1 with description bad yields the class name
     * followed by ": bad, Code: E1".
     */
    @Override
    public String toString() {
        return super.toString() +
                ", Code: " +
                code;
    }
}
