/*
 * Declares the chained setters and build for a token request, and each setter returns the builder
 * for further calls.
 */
package jp.co.valvilio.api.rae.engine.model;

import android.support.annotation.Nullable;

import java.util.Set;

public abstract class TokenParamBuilder {
    /**
     * setScopes and setGrantType must both be called before build in
     * AutoParcelGson_TokenParam.Builder, while the other setters are optional.
     */
    public abstract TokenParamBuilder setScopes(Set<String> scopes);
    public abstract TokenParamBuilder setGrantType(GrantType grantType);
    public abstract TokenParamBuilder setUsername(@Nullable String username);
    public abstract TokenParamBuilder setPassword(@Nullable String password);
    public abstract TokenParamBuilder setRefreshToken(@Nullable String refreshToken);
    public abstract TokenParamBuilder setAuthorizationCode(@Nullable String authorizationCode);
    @Deprecated
    public abstract TokenParamBuilder setMallId(@Nullable String mallId);
    public abstract TokenParamBuilder setServiceId(@Nullable String serviceId);
    public abstract TokenParamBuilder setLoginRoute(@Nullable String loginRoute);
    /**
     * In AutoParcelGson_TokenParam.Builder, this throws IllegalStateException naming scopes or
     * grantType when that setter was never called.
     */
    public abstract TokenParam build();
}
