/*
 * Wraps a version-tracking JSON payload in a POST request with a fixed x-ping-log header and sends
 * the payload as the JSON body. Every response is parsed to null.
 */
package jp.co.valvilio.sdtd.versiontracker;

import android.util.Log;

import com.android.volley.Response;

import java.io.UnsupportedEncodingException;

import jp.co.valvilio.api.core.BaseRequest;

import org.json.JSONObject;

class PingRequest extends BaseRequest {

    static final String TAG = PingRequest.class.getSimpleName();

    private JSONObject payload;

    @Override
    public Object parseResult(String data) {
        return toVoidResult(data);
    }

    PingRequest(Response.Listener<Void> listener, Response.ErrorListener errorListener,
                String url, JSONObject payload) {
        super(listener, errorListener);
        this.payload = payload;

        // post request
        setMethod(Method.POST);
        setBaseUri(url);

        setHeader("x-ping-log", "rmsdk");
    }

    @Override
    public String getBodyContentType() {
        // The charset named here is the same one getBody uses to encode the payload, so the header
        // and the bytes agree.
        return "application/json; charset=" + getParamsEncoding();
    }

    @Override
    public byte[] getBody() {
        byte[] bodyBytes = null;
        try {
            bodyBytes = payload.toString().getBytes(getParamsEncoding());
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString());
        }

        // Null if the encoding is unsupported.
        return bodyBytes;
    }

    public Void toVoidResult(String response) {
        return null;
    }

}
