/*
 * Declares the setters and build for a token response, plus short-named aliases that each forward
 * to the matching setter.
 */
package jp.co.valvilio.api.rae.engine.model;

import java.util.Set;

public abstract class TokenResultBuilder {
    public abstract TokenResultBuilder setAccessToken(String accessToken);
    public abstract TokenResultBuilder setRefreshToken(String refreshToken);
    public abstract TokenResultBuilder setTokenType(String tokenType);
    public abstract TokenResultBuilder setExpiresIn(int expiresIn);
    public abstract TokenResultBuilder setScopes(Set<String> scopes);

    /**
     * Still required despite the deprecation: AutoParcelGson_TokenResult.Builder throws on build
     * if neither this nor the firstTime alias was called.
     */
    @Deprecated
    public abstract TokenResultBuilder setFirstTime(boolean firstTime);

    public abstract TokenResult build();

    /**
     * Each alias only delegates, so it sets the same presence flag as its setter. The two forms
     * can be mixed freely.
     */
    public TokenResultBuilder accessToken(String accessToken) { return setAccessToken(accessToken); }
    public TokenResultBuilder refreshToken(String refreshToken) { return setRefreshToken(refreshToken); }
    public TokenResultBuilder tokenType(String tokenType) { return setTokenType(tokenType); }
    public TokenResultBuilder expiresIn(int expiresIn) { return setExpiresIn(expiresIn); }
    public TokenResultBuilder scopes(Set<String> scopes) { return setScopes(scopes); }
    public TokenResultBuilder firstTime(boolean firstTime) { return setFirstTime(firstTime); }
}
