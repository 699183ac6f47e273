/*
 * Holds the immutable values of a token request (scopes, grant type and optional credentials,
 * codes and ids) and lets them travel through an Android Parcel. Instances come from two places.
 * The nested Builder records which required setters were called and refuses to build until scopes
 * and grant type are both given. The Parcel constructor, used by CREATOR, is the other source.
 * Both paths end in the main constructor, so the null checks on scopes and grantType apply to
 * each. equals and hashCode cover every field, and equals reads the other side through getters, so
 * any TokenParam can compare equal.
 */
package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import java.util.BitSet;

import java.util.Set;

final class AutoParcelGson_TokenParam extends TokenParam {

    /**
     * Android finds this static field by name to rebuild instances from a Parcel. createFromParcel
     * relies on the Parcel constructor reading fields in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<AutoParcelGson_TokenParam> CREATOR = new Creator<AutoParcelGson_TokenParam>() {
        @Override
        public AutoParcelGson_TokenParam createFromParcel(Parcel in) {
            return new AutoParcelGson_TokenParam(in);
        }

        @Override
        public AutoParcelGson_TokenParam[] newArray(int size) {
            return new AutoParcelGson_TokenParam[size];
        }
    };

    /**
     * This is the loader handed to every readValue call in the Parcel constructor.
     */
    private static final ClassLoader classLoader = AutoParcelGson_TokenParam.class.getClassLoader();
    private final Set<String> scopes;
    private final GrantType grantType;
    private final String username;
    private final String password;
    private final String refreshToken;
    private final String authorizationCode;
    private final String mallId;
    private final String serviceId;
    private final String loginRoute;

    /**
     * Only scopes and grantType are required, and every other field is stored as given, null
     * included. Scopes is checked first, so a call with both null reports only Null scopes.
     */
    AutoParcelGson_TokenParam(
            Set<String> scopes,
            GrantType grantType,
            String username,
            String password,
            String refreshToken,
            String authorizationCode,
            String mallId,
            String serviceId,
            String loginRoute) {
        if (scopes == null) {
            throw new NullPointerException("Null scopes");
        }
        this.scopes = scopes;
        if (grantType == null) {
            throw new NullPointerException("Null grantType");
        }
        this.grantType = grantType;
        this.username = username;
        this.password = password;
        this.refreshToken = refreshToken;
        this.authorizationCode = authorizationCode;
        this.mallId = mallId;
        this.serviceId = serviceId;
        this.loginRoute = loginRoute;
    }

    @Override
    public Set<String> getScopes() {
        return scopes;
    }

    @Override
    public GrantType getGrantType() {
        return grantType;
    }

    @Nullable
    @Override
    public String getUsername() {
        return username;
    }

    @Nullable
    @Override
    public String getPassword() {
        return password;
    }

    @Nullable
    @Override
    public String getRefreshToken() {
        return refreshToken;
    }

    @Nullable
    @Override
    public String getAuthorizationCode() {
        return authorizationCode;
    }

    @Deprecated
    @Nullable
    @Override
    public String getMallId() {
        return mallId;
    }

    @Nullable
    @Override
    public String getServiceId() {
        return serviceId;
    }

    @Nullable
    @Override
    public String getLoginRoute() {
        return loginRoute;
    }

    @Override
    public String toString() {
        return "TokenParam{"
                + "scopes=" + scopes
                + ", grantType=" + grantType
                + ", username=" + username
                + ", password=" + password
                + ", refreshToken=" + refreshToken
                + ", authorizationCode=" + authorizationCode
                + ", mallId=" + mallId
                + ", serviceId=" + serviceId
                + ", loginRoute=" + loginRoute
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TokenParam) {
            TokenParam that = (TokenParam) o;
            // scopes and grantType are compared directly because the constructor keeps them
            // non-null. Each nullable field counts as equal when both sides are null.
            return (this.scopes.equals(that.getScopes()))
                    && (this.grantType.equals(that.getGrantType()))
                    && (this.username == null ? that.getUsername() == null : this.username.equals(that.getUsername()))
                    && (this.password == null ? that.getPassword() == null : this.password.equals(that.getPassword()))
                    && (this.refreshToken == null ? that.getRefreshToken() == null : this.refreshToken.equals(that.getRefreshToken()))
                    && (this.authorizationCode == null ? that.getAuthorizationCode() == null : this.authorizationCode.equals(that.getAuthorizationCode()))
                    && (this.mallId == null ? that.getMallId() == null : this.mallId.equals(that.getMallId()))
                    && (this.serviceId == null ? that.getServiceId() == null : this.serviceId.equals(that.getServiceId()))
                    && (this.loginRoute == null ? that.getLoginRoute() == null : this.loginRoute.equals(that.getLoginRoute()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then xors in one field's hash, so field order
        // changes the result. A null field adds 0 but still takes its multiply. Example: empty
        // scopes hash to 0, which leaves h at 1000003 after the first step. Later multiplies wrap
        // around the int range.
        int h = 1;
        h *= 1000003;
        h ^= this.scopes.hashCode();
        h *= 1000003;
        h ^= this.grantType.hashCode();
        h *= 1000003;
        h ^= (this.username == null) ? 0 : this.username.hashCode();
        h *= 1000003;
        h ^= (this.password == null) ? 0 : this.password.hashCode();
        h *= 1000003;
        h ^= (this.refreshToken == null) ? 0 : this.refreshToken.hashCode();
        h *= 1000003;
        h ^= (this.authorizationCode == null) ? 0 : this.authorizationCode.hashCode();
        h *= 1000003;
        h ^= (this.mallId == null) ? 0 : this.mallId.hashCode();
        h *= 1000003;
        h ^= (this.serviceId == null) ? 0 : this.serviceId.hashCode();
        h *= 1000003;
        h ^= (this.loginRoute == null) ? 0 : this.loginRoute.hashCode();
        return h;
    }

    /**
     * Reads the nine values in exactly the order writeToParcel wrote them; changing one order
     * without the other mixes up fields. Going through the main constructor means a parcel holding
     * null scopes or grantType throws NullPointerException.
     */
    AutoParcelGson_TokenParam(Parcel in) {
        this(
                (Set<String>) in.readValue(classLoader),
                (GrantType) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so null optional fields come back as null.
        // Keep this sequence aligned with the Parcel constructor.
        dest.writeValue(scopes);
        dest.writeValue(grantType);
        dest.writeValue(username);
        dest.writeValue(password);
        dest.writeValue(refreshToken);
        dest.writeValue(authorizationCode);
        dest.writeValue(mallId);
        dest.writeValue(serviceId);
        dest.writeValue(loginRoute);
    }

/**
 * Mutable collector whose setters return this for chaining. Only setScopes and setGrantType mark
 * presentFlags.
 */
static final class Builder extends TokenParamBuilder {

    /**
     * Bit 0 means setScopes was called and bit 1 means setGrantType was called. A setter sets its
     * bit even when passed null.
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
        // The flag records the call, not the value. setScopes(null) passes the build check and
        // then fails in the constructor with Null scopes.
        presentFlags.set(0);
        return this;
    }

    @Override
    public TokenParamBuilder setGrantType(GrantType grantType) {
        this.grantType = grantType;
        presentFlags.set(1);
        return this;
    }

    /**
     * Optional fields set no flag, so one left unset is built as null.
     */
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
    public TokenParamBuilder setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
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
        // Fewer than two set bits means at least one required setter was never called. Example: if
        // only setGrantType was called, cardinality is 1, the loop finds bit 0 clear, and the
        // message is Missing required properties: scopes.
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
        // Values are passed as currently held, so later setter calls on this builder do not change
        // the built object. The scopes Set reference itself is shared.
        return new AutoParcelGson_TokenParam(scopes, grantType, username, password, refreshToken, authorizationCode, mallId, serviceId, loginRoute);
    }
}
}
