/*
 * Concrete, immutable GetOpenIdResult wrapping one non-null string that Gson reads from the JSON
 * key openId. The Parcel constructor reads the value written by writeToParcel and routes it
 * through the null-checking constructor. equals and hashCode depend on that string alone.
 */
package jp.co.valvilio.api.rae.idinformation.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.BitSet;

final class AutoParcelGson_GetOpenIdResult extends GetOpenIdResult {
    private static final ClassLoader classLoader = AutoParcelGson_GetOpenIdResult.class.getClassLoader();
    @com.google.gson.annotations.SerializedName("openId")
    private final String openId;

    /**
     * Rejecting null here keeps equals and hashCode, which dereference openId, from failing later.
     */
    private AutoParcelGson_GetOpenIdResult(String openId) {
        if (openId == null) {
            throw new NullPointerException("Null openId");
        }
        this.openId = openId;
    }

    @Override
    public String getOpenId() {
        return openId;
    }

    @Override
    public String toString() {
        return "GetOpenIdResult{"
                + "openId=" + openId
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (o == this) {
            result = true;
        } else if (o instanceof GetOpenIdResult) {
            GetOpenIdResult that = (GetOpenIdResult) o;
            // Any GetOpenIdResult with an equal getOpenId value matches, whatever its concrete
            // class.
            result = (this.openId.equals(that.getOpenId()));
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        // For openId b, with hashCode 98, h becomes 1000003 ^ 98 = 999969.
        h ^= this.openId.hashCode();
        return h;
    }

    private AutoParcelGson_GetOpenIdResult(Parcel in) {
        this((java.lang.String) in.readValue(classLoader));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(openId);
    }

    @Override
    public int describeContents() {
        // Zero declares no file descriptors in the parcelled content.
        return 0;
    }

    public static final Parcelable.Creator<AutoParcelGson_GetOpenIdResult> CREATOR
            = new Parcelable.Creator<AutoParcelGson_GetOpenIdResult>() {
        @Override
        public AutoParcelGson_GetOpenIdResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetOpenIdResult(in);
        }

        @Override
        public AutoParcelGson_GetOpenIdResult[] newArray(int size) {
            // Sizes a typed array for Parcel array reads; its slots start null.
            return new AutoParcelGson_GetOpenIdResult[size];
        }
    };

static final class Builder extends OpenIdResultBuilderBase {
    private final BitSet assignedProperties = new BitSet();

}
}
