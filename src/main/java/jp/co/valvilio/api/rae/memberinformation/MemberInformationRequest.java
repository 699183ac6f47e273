/*
 * Base for member-information calls: the constructor points the request at the config's domain and
 * adds an OAuth2 Authorization header. Successful bodies go through the superclass parser. Error
 * bodies are checked for the API's JSON error shape. On both paths an API error comes out as a
 * MemberInformationException that carries this request and the raw network response.
 */
package jp.co.valvilio.api.rae.memberinformation;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonParser;

import jp.co.valvilio.api.core.BaseRequest;

abstract class MemberInformationRequest<T> extends BaseRequest<T> {

    public MemberInformationRequest(MemberInformationConfig socialConfig, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(listener, errorListener);

        setHost(socialConfig.getDomain());
        // The token is read once here, so later changes to the config leave this request
        // unchanged.
        addAuthorizationHeader(socialConfig.getAccessToken());
    }

    public void addAuthorizationHeader(Object authorizationHeaderValue) {
        setHeader("Authorization", "OAuth2 " + authorizationHeaderValue);
    }

    @Override
    protected T parseResponseBody(NetworkResponse response) {
        try {
            try {
                return super.parseResponseBody(response);
            } catch (MemberInformationException e) {
                // Rebuilt so the exception carries this request and the raw response, with the
                // original kept as cause.
                throw new MemberInformationException(e.getCode(), e.getMessage(), this, response, e);
            }
        } catch (Throwable t) {
            // parseResponseBody declares no checked exceptions, so any throwable is rethrown as it
            // is, without wrapping.
            throw sneakyThrow(t);
        }
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                // The body is decoded with the charset taken from the error response's headers.
                String body = new String(error.networkResponse.data, parseCharset(error.networkResponse).name());
                // If the JSON holds neither error shape, throwOnError returns normally and the
                // original Volley error is returned below.
                RequestUtils.throwOnError(new JsonParser().parse(body).getAsJsonObject());
            } catch (MemberInformationException e) {
                return new MemberInformationException(e.getCode(), e.getMessage(), this, error.networkResponse, e);
            } catch (Exception e) {
                // Non-JSON bodies and decoding failures end here; they are only logged, and the
                // original error is kept.
                Log.w(getClass().getSimpleName(), "Error while parsing error: " + e.toString());
            }
        }

        return error;
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is erased, so the throwable leaves with its real type and the method never
        // returns normally; the return type lets callers write throw sneakyThrow(t).
        throw (E) thrown;
    }

}
