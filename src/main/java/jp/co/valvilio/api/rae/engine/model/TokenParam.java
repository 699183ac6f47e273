/*
 * Declares the getters of a token request and hands out builders backed by
 * AutoParcelGson_TokenParam.Builder.
 */
package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import auto.parcelgson.AutoParcelGson;

import java.util.Set;

@AutoParcelGson
public abstract class TokenParam implements Parcelable {

    public static TokenParamBuilder builder() {
        return new AutoParcelGson_TokenParam.Builder();
    }

    /**
     * Presets only the grant type, username and password. The caller must still call setScopes
     * before build, or build throws Missing required properties: scopes.
     */
    public static TokenParamBuilder ofPassword(String username, String password) {
        return TokenParam.builder()
                .setGrantType(GrantType.PASSWORD)
                .setUsername(username)
                .setPassword(password);
    }

    public abstract Set<String> getScopes();

    public abstract GrantType getGrantType();

    @Nullable
    public abstract String getUsername();

    @Nullable
    public abstract String getPassword();

    @Nullable
    public abstract String getRefreshToken();

    @Nullable
    public abstract String getAuthorizationCode();

    @Deprecated
    @Nullable
    public abstract String getMallId();

    @Nullable
    public abstract String getServiceId();

    @Nullable
    public abstract String getLoginRoute();

}
