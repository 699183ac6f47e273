/*
 * Collects the host and optional access token for IdInformationApi. The host defaults to the
 * recipe.host system property, or to a fixed fallback when that property is absent. build rejects
 * only a null host, so setDomain(null) fails at build time.
 */
package jp.co.valvilio.api.rae.idinformation;

import android.support.annotation.Nullable;

public class IdInformationApiBuilder {

    String domain = System.getProperty("recipe.host", "https://api.example");
    String accessToken = null;

    IdInformationApiBuilder() {
    }

    public IdInformationApiBuilder setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public IdInformationApiBuilder setAccessToken(@Nullable String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public IdInformationApi build() {
        if (domain == null) {
            throw new IllegalArgumentException("Domain not set");
        }
        return new IdInformationApi(this);
    }
}
