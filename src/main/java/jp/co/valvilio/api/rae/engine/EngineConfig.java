/*
 * Holds the domain and client credentials that EngineConfigBuilder has checked, and creates token
 * requests from them. Callers get a builder, set the values, call build, and then use tokenRequest
 * or cancelRequest. Each returned request reads the domain and credentials through the
 * package-private getters. A request is not sent until the caller adds it to a RequestQueue, for
 * example with addToQueue.
 */
package jp.co.valvilio.api.rae.engine;

import android.support.annotation.CheckResult;

import com.android.volley.Response;

import jp.co.valvilio.api.core.BaseRequest;
import jp.co.valvilio.api.rae.engine.model.TokenParam;
import jp.co.valvilio.api.rae.engine.model.TokenResult;

public class EngineConfig {

    private final String domain;
    private final String clientId;
    private final String clientSecret;

    public static EngineConfigBuilder builder() {
        return new EngineConfigBuilder();
    }

    /*package*/ EngineConfig(EngineConfigBuilder builder) {
        this.domain = builder.domain;
        this.clientId = builder.clientId;
        this.clientSecret = builder.clientSecret;
    }

    /**
     * CheckResult warns when the returned request is ignored, because building it sends nothing.
     */
    @CheckResult(suggest = "#queue(com.android.volley.RequestQueue)")
    public BaseRequest<TokenResult> tokenRequest(TokenParam param,
                                                 Response.Listener<TokenResult> listener,
                                                 Response.ErrorListener errorListener) {
        return new TokenRequest(this,
            param,
            listener,
            errorListener
        );
    }

    @CheckResult(suggest = "#queue(com.android.volley.RequestQueue)")
    public BaseRequest<Void> cancelRequest(String accessToken,
                                           Response.Listener<Void> listener,
                                           Response.ErrorListener errorListener) {
        return new TokenCancelRequest(this, accessToken, listener, errorListener);
    }

    /*package*/ String getDomain() {
        return domain;
    }

    /*package*/ String getClientId() {
        return clientId;
    }

    /*package*/ String getClientSecret() {
        return clientSecret;
    }

}
