package jp.co.valvilio.sdtd.user.auth;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.Set;

/**
 * <p>
 * Builder for {@link RaeTokenProvider}.
 * </p>
 */
public class RaeTokenProviderBuilder {

    String clientId;

    String clientSecret;

    Set<String> scopes;

    /**
     * Used unless setDomain replaces it; build rejects a null or empty domain.
     */
    String domain = System.getProperty("recipe.host", "https://app.service.example");

    @Nullable
    String mallId;

    boolean verifyAuthorization = false;

    @Nullable
    String extraParam;

    @Nullable
    String serviceId;

    /**
     * By default tokens count as expiring 60 seconds before the lifetime the server states.
     */
    boolean expiryEnabled = true;

    int expiryMarginSeconds = 60;

    boolean refreshable = true;

    /**
     * Must be set before build; japanIdBuilder and globalIdBuilder set it.
     */
    TokenType tokenType = null;

    public RaeTokenProviderBuilder() {
    }

    /**
     * <p>
     * Set the client credentials.
     * </p>
     *
     * @param clientId     Client id
     * @param clientSecret Client secret
     */
    public RaeTokenProviderBuilder setClientCredentials(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;

        return this;
    }

    /**
     * <p>
     * Set scopes to load from a single string.
     * </p>
     *
     * @param scopes List of scopes.
     */
    public RaeTokenProviderBuilder setScopes(String scopes) {
        return setScopes(ScopeUtils.parse(scopes));
    }

    /**
     * <p>
     * Set scopes to load.
     * </p>
     *
     * @param scopes Set of scopes to load
     */
    public RaeTokenProviderBuilder setScopes(Set<String> scopes) {
        // The set is kept by reference until build, which copies it, so changes made before build
        // are included.
        this.scopes = scopes;

        return this;
    }

    /**
     * <p>
     * Set token type to use.
     * </p>
     *
     * @param tokenType Token type
     */
    public RaeTokenProviderBuilder setTokenType(TokenType tokenType) {
        this.tokenType = tokenType;
        return this;
    }

    /**
     * <p>
     * Set domain for token requests.
     * </p>
     *
     * @param domain Domain to use
     */
    public RaeTokenProviderBuilder setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    /**
     * <p>
     * Set mall id.
     * </p>
     *
     * @param mallId MallID to use
     */
    @Deprecated
    public RaeTokenProviderBuilder setMallId(String mallId) {
        this.mallId = mallId;
        return this;
    }

    public RaeTokenProviderBuilder client(String clientId, String clientSecret) { return setClientCredentials(clientId, clientSecret); }
    public RaeTokenProviderBuilder scopes(Set<String> scopes) { return setScopes(scopes); }
    public RaeTokenProviderBuilder baseUrl(String domain) { return setDomain(domain); }
    public RaeTokenProviderBuilder region(String mallId) { return setMallId(mallId); }

    /**
     * <p>
     * Create the token provider.
     * </p>
     *
     * @return Configured TokenProvider
     */
    public RaeTokenProvider build() {
        // Checks run in this order and the first failure is reported. Mall id, service id and
        // extra param may stay null, and an empty scope set passes.
        if (TextUtils.isEmpty(domain)) {
            throw new IllegalArgumentException("Domain not set");
        }
        if (TextUtils.isEmpty(clientId)) {
            throw new IllegalArgumentException("Client-Id not set");
        }
        if (TextUtils.isEmpty(clientSecret)) {
            throw new IllegalArgumentException("Client-Secret not set");
        }
        if (tokenType == null) {
            throw new IllegalArgumentException("Tokentype not set");
        }
        if (scopes == null) {
            throw new IllegalArgumentException("Scope not set");
        }

        return new RaeTokenProvider(this);
    }

}
