/*
 * Holds an access token to validate plus an optional scope set, as an immutable value that can
 * cross an Android Parcel. Instances are built by the private two-argument constructor, which is
 * reached here only from the Parcel constructor. That constructor requires a non-null access token
 * and accepts null scopes.
 */
package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import java.util.BitSet;

import java.util.Set;

final class AutoParcelGson_TokenValidateParam extends TokenValidateParam {

    public static final Parcelable.Creator<AutoParcelGson_TokenValidateParam> CREATOR = new Creator<AutoParcelGson_TokenValidateParam>() {
        @Override
        public AutoParcelGson_TokenValidateParam createFromParcel(Parcel in) {
            return new AutoParcelGson_TokenValidateParam(in);
        }

        @Override
        public AutoParcelGson_TokenValidateParam[] newArray(int size) {
            return new AutoParcelGson_TokenValidateParam[size];
        }
    };

    private static final ClassLoader classLoader = AutoParcelGson_TokenValidateParam.class.getClassLoader();
    private final String accessToken;
    private final Set<String> scopes;

    /**
     * scopes is left unchecked, so null stands for no scope set, and equals and hashCode treat it
     * as nullable.
     */
    private AutoParcelGson_TokenValidateParam(String accessToken, Set<String> scopes) {
        if (accessToken == null) {
            throw new NullPointerException("Null accessToken");
        }
        this.accessToken = accessToken;
        this.scopes = scopes;
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Nullable
    @Override
    public Set<String> getScopes() {
        return scopes;
    }

    @Override
    public String toString() {
        return "TokenValidateParam{"
                + "accessToken=" + accessToken
                + ", scopes=" + scopes
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TokenValidateParam) {
            TokenValidateParam that = (TokenValidateParam) o;
            // Two params with the same token match when both scope sets are null or the sets are
            // equal. A null set never equals an empty one.
            return (this.accessToken.equals(that.getAccessToken()))
                    && (this.scopes == null ? that.getScopes() == null : this.scopes.equals(that.getScopes()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.accessToken.hashCode();
        h *= 1000003;
        // A null set adds 0, and an empty set also hashes to 0. So the two share a hash while
        // equals tells them apart, which equal hashes for unequal objects allow.
        h ^= (this.scopes == null) ? 0 : this.scopes.hashCode();
        return h;
    }

    /**
     * Reads the token and then the scopes, matching writeToParcel. A parcel with a null token
     * fails with Null accessToken.
     */
    AutoParcelGson_TokenValidateParam(Parcel in) {
        this(
                (String) in.readValue(classLoader),
                (Set<String>) in.readValue(classLoader));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(accessToken);
        dest.writeValue(scopes);
    }

static final class Builder extends TokenValidateParamBuilder {

    private final BitSet presentFlags = new BitSet();
}
}
