/*
 * Carries a token response as an immutable value that can be written to and rebuilt from an
 * Android Parcel. It holds access and refresh tokens, token type, lifetime, scopes and a
 * first-time flag. The nested Builder requires all six setters to be called before build. The
 * constructor then rejects null for the four reference fields. The Parcel constructor reuses that
 * constructor, so parceled and built instances pass the same checks.
 */
package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.BitSet;

import java.util.Set;

final class AutoParcelGson_TokenResult extends TokenResult {

    public static final Parcelable.Creator<AutoParcelGson_TokenResult> CREATOR = new Creator<AutoParcelGson_TokenResult>() {
        @Override
        public AutoParcelGson_TokenResult createFromParcel(Parcel in) {
            return new AutoParcelGson_TokenResult(in);
        }

        @Override
        public AutoParcelGson_TokenResult[] newArray(int size) {
            return new AutoParcelGson_TokenResult[size];
        }
    };

    private static final ClassLoader classLoader = AutoParcelGson_TokenResult.class.getClassLoader();
    private final String accessToken;
    private final String refreshToken;
    private final String tokenType;
    private final int expiresIn;
    private final Set<String> scopes;
    private final boolean firstTime;

    /**
     * No field is optional here. The four references throw NullPointerException when null.
     * expiresIn and firstTime are primitives and accept any value, including zero or negative.
     */
    AutoParcelGson_TokenResult(
            String accessToken,
            String refreshToken,
            String tokenType,
            int expiresIn,
            Set<String> scopes,
            boolean firstTime) {
        if (accessToken == null) {
            throw new NullPointerException("Null accessToken");
        }
        this.accessToken = accessToken;
        if (refreshToken == null) {
            throw new NullPointerException("Null refreshToken");
        }
        this.refreshToken = refreshToken;
        if (tokenType == null) {
            throw new NullPointerException("Null tokenType");
        }
        this.tokenType = tokenType;
        this.expiresIn = expiresIn;
        if (scopes == null) {
            throw new NullPointerException("Null scopes");
        }
        this.scopes = scopes;
        this.firstTime = firstTime;
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public String getTokenType() {
        return tokenType;
    }

    @Override
    public int getExpiresIn() {
        return expiresIn;
    }

    @Override
    public Set<String> getScopes() {
        return scopes;
    }

    @Deprecated
    @Override
    public boolean getFirstTime() {
        return firstTime;
    }

    @Override
    public String toString() {
        return "TokenResult{"
                + "accessToken=" + accessToken
                + ", refreshToken=" + refreshToken
                + ", tokenType=" + tokenType
                + ", expiresIn=" + expiresIn
                + ", scopes=" + scopes
                + ", firstTime=" + firstTime
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TokenResult) {
            TokenResult that = (TokenResult) o;
            // Every reference field is known to be non-null, so each is compared with equals
            // directly. The two primitives use ==.
            return (this.accessToken.equals(that.getAccessToken()))
                    && (this.refreshToken.equals(that.getRefreshToken()))
                    && (this.tokenType.equals(that.getTokenType()))
                    && (this.expiresIn == that.getExpiresIn())
                    && (this.scopes.equals(that.getScopes()))
                    && (this.firstTime == that.getFirstTime());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-then-xor scheme over all six fields. expiresIn is xored in as its
        // own int value, and firstTime as 1231 or 1237, the values Boolean.hashCode uses. Example:
        // an expiresIn of 3600 xors 3600 into the running value.
        int h = 1;
        h *= 1000003;
        h ^= this.accessToken.hashCode();
        h *= 1000003;
        h ^= this.refreshToken.hashCode();
        h *= 1000003;
        h ^= this.tokenType.hashCode();
        h *= 1000003;
        h ^= this.expiresIn;
        h *= 1000003;
        h ^= this.scopes.hashCode();
        h *= 1000003;
        h ^= this.firstTime ? 1231 : 1237;
        return h;
    }

    /**
     * The read order must match writeToParcel. expiresIn and firstTime come back boxed and are
     * unboxed here, so a null read in either place would throw NullPointerException before the
     * constructor runs.
     */
    AutoParcelGson_TokenResult(Parcel in) {
        this(
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Set<String>) in.readValue(classLoader),
                (Boolean) in.readValue(classLoader));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(accessToken);
        dest.writeValue(refreshToken);
        dest.writeValue(tokenType);
        // writeValue writes the int and the boolean boxed, which is why the Parcel constructor
        // casts them to Integer and Boolean.
        dest.writeValue(expiresIn);
        dest.writeValue(scopes);
        dest.writeValue(firstTime);
    }

/**
 * Every setter marks a bit, because expiresIn and firstTime have no null to signal that they are
 * absent.
 */
static final class Builder extends TokenResultBuilder {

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
        // All six bits, 0 to 5, must be set. Example: a builder given everything except
        // setFirstTime has cardinality 5 and throws Missing required properties: firstTime. When
        // several are missing, their names appear in propNames order, each after a space.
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
}
