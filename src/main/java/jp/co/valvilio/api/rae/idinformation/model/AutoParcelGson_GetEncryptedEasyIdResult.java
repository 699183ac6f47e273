/*
 * Concrete, immutable GetEncryptedEasyIdResult holding one non-null string, which Gson fills from
 * the JSON key easyId. It round-trips through an Android Parcel: writeToParcel writes the string
 * with writeValue, and the Parcel constructor reads it back through the null-checking constructor.
 * equals and hashCode work on the string alone.
 */
package jp.co.valvilio.api.rae.idinformation.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.BitSet;

final class AutoParcelGson_GetEncryptedEasyIdResult extends GetEncryptedEasyIdResult {
    private static final ClassLoader classLoader = AutoParcelGson_GetEncryptedEasyIdResult.class.getClassLoader();
    @com.google.gson.annotations.SerializedName("easyId")
    private final String easyId;

    private AutoParcelGson_GetEncryptedEasyIdResult(String easyId) {
        if (easyId == null) {
            throw new NullPointerException("Null easyId");
        }
        this.easyId = easyId;
    }

    @Override
    public String getEasyId() {
        return easyId;
    }

    @Override
    public String toString() {
        return "GetEncryptedEasyIdResult{"
                + "easyId=" + easyId
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (o == this) {
            result = true;
        } else if (o instanceof GetEncryptedEasyIdResult) {
            GetEncryptedEasyIdResult that = (GetEncryptedEasyIdResult) o;
            // Compares with any GetEncryptedEasyIdResult through getEasyId, not just with this
            // class, so another implementation holding the same string counts as equal.
            result = (this.easyId.equals(that.getEasyId()));
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        // For easyId a, whose hashCode is 97, h is 1000003 ^ 97 = 999970.
        h ^= this.easyId.hashCode();
        return h;
    }

    private AutoParcelGson_GetEncryptedEasyIdResult(Parcel in) {
        // A parcel holding null here makes the delegated constructor throw NullPointerException.
        this((java.lang.String) in.readValue(classLoader));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(easyId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds the Creator through this public static field named CREATOR when unmarshalling.
     */
    public static final Parcelable.Creator<AutoParcelGson_GetEncryptedEasyIdResult> CREATOR
            = new Parcelable.Creator<AutoParcelGson_GetEncryptedEasyIdResult>() {
        @Override
        public AutoParcelGson_GetEncryptedEasyIdResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetEncryptedEasyIdResult(in);
        }

        @Override
        public AutoParcelGson_GetEncryptedEasyIdResult[] newArray(int size) {
            return new AutoParcelGson_GetEncryptedEasyIdResult[size];
        }
    };

static final class Builder extends EncryptedEasyIdResultBuilderBase {
    private final BitSet assignedProperties = new BitSet();

}
}
