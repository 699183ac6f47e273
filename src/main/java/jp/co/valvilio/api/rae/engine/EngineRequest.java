/*
 * Base class for engine endpoint requests; its constructor sets the URL host to the configured
 * domain. On success, an EngineException thrown by a subclass's parseResult is thrown again with
 * this request and the response attached. On an HTTP failure, the error body is parsed and checked
 * the same way.
 */
package jp.co.valvilio.api.rae.engine;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.api.core.BaseRequest;
import lombok.SneakyThrows;

abstract class EngineRequest<T> extends BaseRequest<T> {

    public EngineRequest(EngineConfig config, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(listener, errorListener);
        this.setHost(config.getDomain());
    }

    /**
     * SneakyThrows lets checked exceptions pass through the narrower signature.
     * BaseRequest.parseNetworkResponse then catches an EngineException as a VolleyError and
     * delivers it as the error.
     */
    @Override
    @SneakyThrows
    protected T parseResponseBody(NetworkResponse response) {
        try {
            return super.parseResponseBody(response);
        } catch (EngineException engineError) {
            throw new EngineException(engineError.getErrorCode(), engineError.getMessage(), this, response, engineError);
        }
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        // Only failures that have a response body can be inspected. A body that is not JSON, or
        // not a JSON object, falls into the generic catch, is logged, and the original error is
        // returned.
        if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
            NetworkResponse errorResponse = volleyError.networkResponse;
            try {
                String jsonString = new String(errorResponse.data, this.parseCharset(errorResponse).name());
                JsonObject json = new JsonParser().parse(jsonString).getAsJsonObject();
                RequestUtils.checkError(json);
            } catch (EngineException errorException) {
                // The error body holds an engine error, so report that one instead.
                return new EngineException(errorException.getErrorCode(), errorException.getMessage(), this, errorResponse, errorException);
            } catch (Exception e) {
                Log.w(this.getClass().getSimpleName(), "Error while parsing error: " + e.toString());
            }
        }

        // if nothing has changed, return the original error.
        return volleyError;
    }
}
