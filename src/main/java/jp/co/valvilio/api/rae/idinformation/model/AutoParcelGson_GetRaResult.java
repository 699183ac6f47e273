/*
 * Concrete, immutable GetRaResult holding a single non-null string, bound by Gson to the JSON key
 * ra. writeToParcel writes the string with writeValue. The private Parcel constructor reads it
 * back through the constructor that throws NullPointerException on null.
 */
package jp.co.valvilio.api.rae.idinformation.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.BitSet;

final class AutoParcelGson_GetRaResult extends GetRaResult {
    private static final ClassLoader classLoader = AutoParcelGson_GetRaResult.class.getClassLoader();
    @com.google.gson.annotations.SerializedName("ra")
    private final String ra;

    private AutoParcelGson_GetRaResult(String ra) {
        // equals and hashCode dereference ra directly, so null must be refused at construction.
        if (ra == null) {
            throw new NullPointerException("Null ra");
        }
        this.ra = ra;
    }

    @Override
    public String getRa() {
        return ra;
    }

    @Override
    public String toString() {
        return "GetRaResult{"
                + "ra=" + ra
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (o == this) {
            result = true;
        } else if (o instanceof GetRaResult) {
            GetRaResult that = (GetRaResult) o;
            // Matches any GetRaResult, not only this class, by comparing getRa values.
            result = (this.ra.equals(that.getRa()));
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        // For ra c, with hashCode 99, h is 1000003 ^ 99 = 999968.
        h ^= this.ra.hashCode();
        return h;
    }

    private AutoParcelGson_GetRaResult(Parcel in) {
        // The value is read with this class's loader and cast to String; a non-string value throws
        // ClassCastException.
        this((java.lang.String) in.readValue(classLoader));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(ra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoParcelGson_GetRaResult> CREATOR
            = new Parcelable.Creator<AutoParcelGson_GetRaResult>() {
        @Override
        public AutoParcelGson_GetRaResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetRaResult(in);
        }

        @Override
        public AutoParcelGson_GetRaResult[] newArray(int size) {
            return new AutoParcelGson_GetRaResult[size];
        }
    };

static final class Builder extends RaResultBuilderBase {
    private final BitSet assignedProperties = new BitSet();

}
}
