/*
 * Wraps a single required string as an immutable value that Gson fills from the JSON key
 * "username" and Android can pass as a Parcelable. getAuthToken returns that same username field,
 * and equals compares it against the other object's getAuthToken, so both names refer to one value
 * throughout.
 */
package jp.co.valvilio.api.rae.globalmemberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import java.util.BitSet;

final class AutoParcelGson_UserAuth extends UserAuth {
    @SerializedName("username")
    private final String username;

    /**
     * A null username throws NullPointerException, and the Parcel constructor routes through here
     * as well, so a parcel holding null also fails. equals and hashCode depend on this check,
     * since they call username.equals and username.hashCode with no null guard.
     */
    private AutoParcelGson_UserAuth(
            String username) {
        if (username == null) {
            throw new NullPointerException("Null username");
        }
        this.username = username;
    }

    @Override
    public String getAuthToken() {
        return username;
    }

    @Override
    public String toString() {
        return "UserAuth{"
                + "username=" + username
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UserAuth) {
            UserAuth that = (UserAuth) o;
            return (this.username.equals(that.getAuthToken()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-then-XOR scheme with only one field. For username "a", whose hash
        // is 97, the result is 1000003 ^ 97 = 999970.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= username.hashCode();
        return h$;
    }

    public static final Parcelable.Creator<AutoParcelGson_UserAuth> CREATOR = new Parcelable.Creator<AutoParcelGson_UserAuth>() {
        @Override
        public AutoParcelGson_UserAuth createFromParcel(Parcel in) {
            return new AutoParcelGson_UserAuth(in);
        }

        @Override
        public AutoParcelGson_UserAuth[] newArray(int size) {
            return new AutoParcelGson_UserAuth[size];
        }
    };
    private static final ClassLoader CL = AutoParcelGson_UserAuth.class.getClassLoader();

    @Override
    public int describeContents() {
        return 0;
    }

    private AutoParcelGson_UserAuth(Parcel in) {
        this(
            (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(username);
    }

static final class Builder extends UserAuthBuilder {
    private final BitSet propertiesSet = new BitSet();
}
}
