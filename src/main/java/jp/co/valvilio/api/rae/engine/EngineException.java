/*
 * Volley error that carries an engine error code and message. It can also hold the failed request,
 * its network response and an underlying cause.
 */
package jp.co.valvilio.api.rae.engine;

import android.support.annotation.Nullable;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

public class EngineException extends VolleyError {

    private final String errorCode;
    private final String errorMessage;
    private final Request<?> request;

    /**
     * Short form thrown by RequestUtils.checkError. EngineRequest wraps it again with the request
     * and response attached.
     */
    public EngineException(String errorCode, String errorMessage) {
        this(errorCode, errorMessage, null, null, null);
    }

    public EngineException(String errorCode, String errorMessage, @Nullable Request<?> request,
                           @Nullable NetworkResponse response, @Nullable Throwable originator) {
        super(response);

        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.request = request;
        if (originator != null) {
            initCause(originator);
        }
    }


    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Returns the engine's error description instead of the Throwable detail message.
     */
    @Override
    public String getMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return super.toString() + ", Code: " + errorCode;
    }
}
