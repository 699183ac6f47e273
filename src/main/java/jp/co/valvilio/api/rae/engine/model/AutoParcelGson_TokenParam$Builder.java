package jp.co.valvilio.api.rae.engine.model;

import java.util.BitSet;
import java.util.Set;

/**
 * Only scopes and grantType are tracked as required; the other setters just store values.
 */
final class AutoParcelGson_TokenParam$Builder extends TokenParamBuilder {

    /**
     * Bit 0 marks scopes and bit 1 marks grantType. Setting either to null still sets its bit, so
     * build then fails with NullPointerException in the constructor instead.
     */
    private final BitSet presentFlags = new BitSet();
    private Set<String> scopes;
    private GrantType grantType;
    private String username;
    private String password;
    private String refreshToken;
    private String authorizationCode;
    private String mallId;
    private String serviceId;
    private String loginRoute;

    @Override
    public TokenParamBuilder setScopes(Set<String> scopes) {
        this.scopes = scopes;
        presentFlags.set(0);
        return this;
    }

    @Override
    public TokenParamBuilder setGrantType(GrantType grantType) {
        this.grantType = grantType;
        presentFlags.set(1);
        return this;
    }

    @Override
    public TokenParamBuilder setUsername(String username) {
        this.username = username;
        return this;
    }

    @Override
    public TokenParamBuilder setPassword(String password) {
        this.password = password;
        return this;
    }

    @Override
    public TokenParamBuilder setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        return this;
    }

    @Override
    public TokenParamBuilder setMallId(String mallId) {
        this.mallId = mallId;
        return this;
    }

    @Override
    public TokenParamBuilder setServiceId(String serviceId) {
        this.serviceId = serviceId;
        return this;
    }

    @Override
    public TokenParamBuilder setLoginRoute(String loginRoute) {
        this.loginRoute = loginRoute;
        return this;
    }

    @Override
    public TokenParam build() {
        // Fewer than two bits means a required property was never set. If only setScopes was
        // called, the message is "Missing required properties: grantType".
        if (this.presentFlags.cardinality() < 2) {
            String[] propNames = new String[] { "scopes", "grantType" };
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 2; i++) {
                if (!presentFlags.get(i)) {
                    sb.append(' ').append(propNames[i]);
                }
            }
            throw new IllegalStateException("Missing required properties:" + sb);
        }
        return new AutoParcelGson_TokenParam(scopes, grantType, username, password, refreshToken, authorizationCode, mallId, serviceId, loginRoute);
    }
}
