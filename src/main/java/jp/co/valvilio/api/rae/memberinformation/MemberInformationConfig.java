/*
 * Holds the host and OAuth2 access token that member-information requests are built from, and
 * creates those requests. Instances come from builder(), and the token can be replaced afterwards.
 */
package jp.co.valvilio.api.rae.memberinformation;

import android.support.annotation.CheckResult;
import android.support.annotation.Nullable;

import com.android.volley.Response;

import jp.co.valvilio.api.core.BaseRequest;
import jp.co.valvilio.api.rae.memberinformation.model.GetNameResult;

public class MemberInformationConfig {
    private final String domain;
    private String accessToken;

    public static MemberInformationConfigBuilder builder() {
        return new MemberInformationConfigBuilder();
    }

    MemberInformationConfig(MemberInformationConfigBuilder builder) {
        domain = builder.domain;
        accessToken = builder.accessToken;
    }

    /**
     * Each request copies the token into its Authorization header when it is constructed, so a new
     * token only affects requests created after this call.
     */
    public void setAccessToken(@Nullable String _accessToken) {

        this.accessToken = _accessToken;
    }

    /**
     * The request is only built and returned, not sent; the annotation flags callers that ignore
     * the result instead of queueing it.
     */
    @CheckResult(suggest = "#queue(com.android.volley.RequestQueue)")
    public BaseRequest<GetNameResult> newGetNameRequest(Response.Listener<GetNameResult> listener, Response.ErrorListener errorListener) {
        return new GetNameRequest(this, listener, errorListener);
    }

    String getDomain() {
        return domain;
    }

    String getAccessToken() {
        return accessToken;
    }

}
