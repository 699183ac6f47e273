package jp.co.valvilio.api.rae.globalmemberinformation;

import android.support.annotation.CheckResult;
import android.support.annotation.Nullable;

import com.android.volley.Response;

import jp.co.valvilio.api.core.BaseRequest;

/**
 * Holds the domain, mall id and access token from which global member-information requests are
 * built.
 */
public class GlobalMemberInformationClient {

    private final String domain;

    @Nullable
    private final String mallId;

    /**
     * Not final, so the token can be replaced after the client is built.
     */
    private String accessToken;

    public static GlobalMemberInformationClientBuilder builder() {
        return new GlobalMemberInformationClientBuilder();
    }

    GlobalMemberInformationClient(GlobalMemberInformationClientBuilder builder) {
        this.domain = builder.domain;
        this.mallId = builder.mallId;
        this.accessToken = builder.accessToken;
    }

    /**
     * Only requests created after this call pick up the new value.
     */
    public void setAccessToken(@Nullable String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Creates the request that registers the member of the current access token with the system.
     * The request does nothing until it is added to a Volley RequestQueue.
     */
    @CheckResult(suggest = "#queue(com.android.volley.RequestQueue)")
    public BaseRequest<Void> createRegsystem(Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        return new CreateRegsystemRequest(this, listener, errorListener);
    }

    String getDomain() {
        return domain;
    }

    @Nullable
    String getMallId() {
        return mallId;
    }

    String getAccessToken() {
        return accessToken;
    }
}
