/*
 * Collects the settings for a GlobalMemberInformationClient and builds it. Each setter returns the
 * builder so calls can chain, and build passes the builder itself to the client constructor, which
 * copies the package-private fields.
 */
package jp.co.valvilio.api.rae.globalmemberinformation;

import android.support.annotation.Nullable;

/**
 * Starts with a default domain, no mall id and a null access token.
 */
public class GlobalMemberInformationClientBuilder {

    /**
     * Read from the recipe.host system property each time a builder is created, with the built-in
     * host used when that property is absent.
     */
    String domain = System.getProperty("recipe.host", "https://api.example");
    String mallId = null;
    /**
     * No method of this builder sets it, so a built client holds null until setAccessToken is
     * called on it.
     */
    String accessToken = null;

    GlobalMemberInformationClientBuilder() {
    }

    public GlobalMemberInformationClientBuilder setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public GlobalMemberInformationClientBuilder setMallId(@Nullable String mallId) {
        this.mallId = mallId;
        return this;
    }

    public GlobalMemberInformationClient build() {
        // Only null is refused here; an empty domain passes through to the client.
        if (domain == null) {
            throw new IllegalArgumentException("Domain not set");
        }
        return new GlobalMemberInformationClient(this);
    }
}
