package jp.co.valvilio.api.rae.engine.model;

import java.util.Set;

/**
 * Every setter, including the deprecated setFirstTime, must be called before build, or build
 * throws IllegalStateException.
 */
public abstract class TokenResultBuilder {
    public abstract TokenResultBuilder setAccessToken(String accessToken);
    public abstract TokenResultBuilder setRefreshToken(String refreshToken);
    public abstract TokenResultBuilder setTokenType(String tokenType);
    public abstract TokenResultBuilder setExpiresIn(int expiresIn);
    public abstract TokenResultBuilder setScopes(Set<String> scopes);

    @Deprecated
    public abstract TokenResultBuilder setFirstTime(boolean firstTime);

    public abstract TokenResult build();
}
