package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

import java.util.Set;

/**
 * Token issued by the engine API. AutoParcelGson_TokenResult is the concrete Parcelable
 * implementation of this type.
 */
@AutoParcelGson
public abstract class TokenResult implements Parcelable {

    /**
     * Each call returns a new builder; every property must be set before build.
     */
    public static TokenResultBuilder builder() {
        return new AutoParcelGson_TokenResult.Builder();
    }

    public abstract String getAccessToken();

    public abstract String getRefreshToken();

    public abstract String getTokenType();

    /**
     * Lifetime of the access token in seconds.
     */
    public abstract int getExpiresIn();

    public abstract Set<String> getScopes();

    /**
     * True when the token was issued at the member's first login ("is_first_time").
     */
    @Deprecated
    public abstract boolean getFirstTime();

    /**
     * A token issued at the member's first login asks for the member to be verified.
     */
    public boolean requiresVerification() {
        return getFirstTime();
    }
}
