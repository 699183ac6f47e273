/*
 * Holds the host and access token that each request copies in its constructor, and creates the
 * request for the encrypted easy ID. Instances are made through IdInformationApiBuilder.build; the
 * constructor is package-private.
 */
package jp.co.valvilio.api.rae.idinformation;

import android.support.annotation.CheckResult;

import com.android.volley.Response;

import jp.co.valvilio.api.core.BaseRequest;
import jp.co.valvilio.api.rae.idinformation.model.GetEncryptedEasyIdResult;

public class IdInformationApi {

    private final String domain;

    private String accessToken;

    public static IdInformationApiBuilder builder() {
        return new IdInformationApiBuilder();
    }

    IdInformationApi(IdInformationApiBuilder builder) {
        this.domain = builder.domain;
        this.accessToken = builder.accessToken;
    }

    /**
     * Creates a request that fetches the encrypted easy ID.
     *
     * @param listener      receives the result
     * @param errorListener receives the error
     */
    @CheckResult(suggest = "#queue(com.android.volley.RequestQueue)")
    public BaseRequest<GetEncryptedEasyIdResult> newRequest(Response.Listener<GetEncryptedEasyIdResult> listener, Response.ErrorListener errorListener) {
        // Only builds the request; nothing is sent until the caller queues it, which is why
        // CheckResult flags a discarded return value.
        return new EncryptedEasyIdRequest(
                this,
                listener,
                errorListener

        );
    }

    String getDomain() {
        return domain;
    }

    String getAccessToken() {
        return accessToken;
    }
}
