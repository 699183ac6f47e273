/*
 * Base for the requests in this package. Its constructor copies the host and access token from
 * IdInformationApi. It turns both successful and failed responses whose JSON carries error and
 * error_description into an IdInformationException. That exception also holds this request and the
 * network response.
 */
package jp.co.valvilio.api.rae.idinformation;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.api.core.BaseRequest;
import lombok.SneakyThrows;

abstract class IdInformationRequest<T> extends BaseRequest<T> {

    public IdInformationRequest(IdInformationApi api,
                                  Response.Listener<T> listener,
                                  Response.ErrorListener errorListener) {
        super(listener, errorListener);
        setHost(api.getDomain());
        setAuthorization(api.getAccessToken());
    }

    public void setAuthorization(Object authorization) {
        setHeader("Authorization", "OAuth2 " + String.valueOf(authorization));
    }

    @Override
    @SneakyThrows
    protected T parseResponseBody(NetworkResponse response) {
        // IdInformationException is checked, being a VolleyError subclass; Lombok's SneakyThrows
        // lets the rewrapped exception escape without a throws clause.
        try {
            return super.parseResponseBody(response);
        } catch (IdInformationException e) {
            throw new IdInformationException(
                    e.getCode(),
                    e.getMessage(),
                    this,
                    response,
                    e
            );
        }
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        // Without a response body there is nothing to inspect, so the original error passes
        // through unchanged.
        if (volleyError.networkResponse == null || volleyError.networkResponse.data == null) {
            return volleyError;
        }

        try {
            String jsonString = new String(
                    volleyError.networkResponse.data,
                    parseCharset(volleyError.networkResponse).name()
            );
            // Non-JSON bodies, JSON that is not an object and charset failures land in the generic
            // catch below, which only logs a warning.
            final JsonObject resultData = new JsonParser().parse(jsonString).getAsJsonObject();
            IdInformationErrorChecker.checkForError(resultData);
        } catch (IdInformationException e) {
            return new IdInformationException(
                    e.getCode(),
                    e.getMessage(),
                    this,
                    volleyError.networkResponse,
                    e
            );
        } catch (Exception e) {
            Log.w(getClass().getSimpleName(), "Error while parsing error: " + e.toString());
        }

        // Reached after a logged parse failure and when the body is a JSON object lacking the
        // error pair.
        return volleyError;
    }
}
