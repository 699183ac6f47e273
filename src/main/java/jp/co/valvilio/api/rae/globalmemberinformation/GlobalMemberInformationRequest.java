package jp.co.valvilio.api.rae.globalmemberinformation;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.api.core.BaseRequest;
import lombok.SneakyThrows;

/**
 * Base for the global member-information requests. Host and Authorization header are taken from
 * the client once, at construction.
 */
abstract class GlobalMemberInformationRequest<T> extends BaseRequest<T> {

    GlobalMemberInformationRequest(GlobalMemberInformationClient client,
                                   Response.Listener<T> listener,
                                   Response.ErrorListener errorListener) {
        super(listener, errorListener);
        setHost(client.getDomain());
        setHeader("Authorization", "OAuth2 " + client.getAccessToken());
    }

    /**
     * Throws when the body carries both "error" and "error_description".
     */
    static void checkError(JsonObject json) throws GlobalMemberInformationException {
        if (json.has("error") && json.has("error_description")) {
            throw new GlobalMemberInformationException(
                json.get("error").getAsString(),
                json.get("error_description").getAsString());
        }
    }

    /**
     * Rethrows a service error with this request and the raw response attached.
     */
    @Override
    @SneakyThrows
    protected T parseResponseBody(NetworkResponse response) {
        try {
            return super.parseResponseBody(response);
        } catch (GlobalMemberInformationException e) {
            throw new GlobalMemberInformationException(e.getCode(), e.getMessage(), this, response, e);
        }
    }

    /**
     * Looks for a service error in a failed response's body; otherwise returns the original error.
     */
    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
            NetworkResponse errorResponse = volleyError.networkResponse;
            try {
                String body = new String(errorResponse.data, parseCharset(errorResponse).name());
                checkError(new JsonParser().parse(body).getAsJsonObject());
            } catch (GlobalMemberInformationException e) {
                return new GlobalMemberInformationException(e.getCode(), e.getMessage(), this, errorResponse, e);
            } catch (Exception e) {
                Log.w(getClass().getSimpleName(), "Error while parsing error: " + e.toString());
            }
        }
        return volleyError;
    }
}
