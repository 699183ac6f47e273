package jp.co.valvilio.api.rae.engine.model;

import java.util.BitSet;
import java.util.Set;

/**
 * All six properties are required, including the primitives, so a default 0 or false is never
 * taken silently.
 */
final class AutoParcelGson_TokenResult$Builder extends TokenResultBuilder {

    /**
     * Bit i matches index i of propNames in build: 0 is accessToken and 5 is firstTime.
     */
    private final BitSet presentFlags = new BitSet();
    private String accessToken;
    private String refreshToken;
    private String tokenType;
    private int expiresIn;
    private Set<String> scopes;
    private boolean firstTime;

    @Override
    public TokenResultBuilder setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        presentFlags.set(0);
        return this;
    }

    @Override
    public TokenResultBuilder setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        presentFlags.set(1);
        return this;
    }

    @Override
    public TokenResultBuilder setTokenType(String tokenType) {
        this.tokenType = tokenType;
        presentFlags.set(2);
        return this;
    }

    @Override
    public TokenResultBuilder setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
        presentFlags.set(3);
        return this;
    }

    @Override
    public TokenResultBuilder setScopes(Set<String> scopes) {
        this.scopes = scopes;
        presentFlags.set(4);
        return this;
    }

    @Override
    public TokenResultBuilder setFirstTime(boolean firstTime) {
        this.firstTime = firstTime;
        presentFlags.set(5);
        return this;
    }

    @Override
    public TokenResult build() {
        // Example: if only setAccessToken and setExpiresIn were called, the cardinality is 2 and
        // the message is "Missing required properties: refreshToken tokenType scopes firstTime".
        if (this.presentFlags.cardinality() < 6) {
            String[] propNames = new String[] { "accessToken", "refreshToken", "tokenType", "expiresIn", "scopes", "firstTime" };
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                if (!presentFlags.get(i)) {
                    sb.append(' ').append(propNames[i]);
                }
            }
            throw new IllegalStateException("Missing required properties:" + sb);
        }
        return new AutoParcelGson_TokenResult(accessToken, refreshToken, tokenType, expiresIn, scopes, firstTime);
    }
}
