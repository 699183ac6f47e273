/*
 * POSTs the client id, client secret and access token as a form body to engine/token_cancel on the
 * configured host.
 */
package jp.co.valvilio.api.rae.engine;

import com.android.volley.Request;
import com.android.volley.Response;

class TokenCancelRequest extends EngineRequest<Void> {

    public TokenCancelRequest(EngineConfig config, String accessToken,
                              Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        super(config, listener, errorListener);

        this.setMethod(Request.Method.POST);
        this.setPath("engine/token_cancel");

        this.setQueryParam("client_id", config.getClientId());
        this.setQueryParam("client_secret", config.getClientSecret());
        this.setQueryParam("access_token", accessToken);
    }

    /**
     * A successful reply carries no payload, so the listener receives null; engine errors arrive
     * through parseNetworkError.
     */
    @Override
    protected Void parseResult(String responseBody) {
        return null;
    }

}
