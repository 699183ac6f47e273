package jp.co.valvilio.sdtd.discover.tracker;

import android.util.Log;

import com.android.volley.Request;

import java.io.UnsupportedEncodingException;

import jp.co.valvilio.api.core.BaseRequest;

/**
 * Provide an App Request capable of sending events to the tracking endpoint.
 */

class CpkgRequest extends BaseRequest<Void> {

    private String value;
    private static final String logTag = CpkgRequest.class.getSimpleName();

    /**
     * Constructs a new POST request with the given JSON body.
     *
     * @param data body to use as POST data
     */
    CpkgRequest(String data) {
        super(null, null);
        setMethod(Request.Method.POST);
        setBaseUri(System.getProperty("recipe.host", "https://tracker.example") + "/");
        setQueryParam("cpkg_none", data);
        this.value = data;
    }

    @Override
    public byte[] getBody() {
        byte[] output = null;
        try {
            // The body is "cpkg_none=" followed by the raw JSON text, not URL-encoded. It is
            // always encoded as UTF-8.
            output = ("cpkg_none=" + this.value).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(logTag, String.valueOf(e.getLocalizedMessage()));
        }
        return output;
    }

    @Override
    public String getBodyContentType() {
        // Plain text, with the charset named by getParamsEncoding.
        return "text/plain; charset=" + getParamsEncoding();
    }

    @Override
    public Void parseResult(String response) {
        return null; // The response is ignored
    }
}
