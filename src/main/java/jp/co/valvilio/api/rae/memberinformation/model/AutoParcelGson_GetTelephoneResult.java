/*
 * An immutable holder for three phone numbers (landline, mobile and fax), filled by Gson from the
 * keys "tel", "keitai" and "fax" and carried between Android components by Parcel. All three
 * values are required to be non-null: the private constructor rejects null, and the Parcel
 * constructor goes through it. equals, hashCode and toString cover the three numbers in
 * declaration order.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import com.google.gson.annotations.SerializedName;
import java.util.BitSet;

final class AutoParcelGson_GetTelephoneResult extends GetTelephoneResult {
    private static final ClassLoader classLoader = AutoParcelGson_GetTelephoneResult.class.getClassLoader();
    @SerializedName("tel") private final String telephoneNumber;
    @SerializedName("keitai") private final String mobileNumber;
    @SerializedName("fax") private final String faxNumber;

    /**
     * Throws NullPointerException naming the first null argument, checked in the order telephone,
     * mobile, fax.
     */
    private AutoParcelGson_GetTelephoneResult(
            String telephoneNumber,
            String mobileNumber,
            String faxNumber) {
        if (telephoneNumber == null)
            throw new NullPointerException("Null telephoneNumber");
        this.telephoneNumber = telephoneNumber;
        if (mobileNumber == null)
            throw new NullPointerException("Null mobileNumber");
        this.mobileNumber = mobileNumber;
        if (faxNumber == null)
            throw new NullPointerException("Null faxNumber");
        this.faxNumber = faxNumber;
    }

    @Override
    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    @Override
    public String getMobileNumber() {
        return mobileNumber;
    }

    @Override
    public String getFaxNumber() {
        return faxNumber;
    }

    @Override
    public String toString() {
        return "GetTelephoneResult{"
                + "telephoneNumber=" + telephoneNumber
                + ", mobileNumber=" + mobileNumber
                + ", faxNumber=" + faxNumber
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        // Accepts any GetTelephoneResult and compares through its getters, so another
        // implementation with the same three numbers is equal to this one.
        if (o instanceof GetTelephoneResult) {
            GetTelephoneResult that = (GetTelephoneResult) o;
            return this.telephoneNumber.equals(that.getTelephoneNumber())
                    && this.mobileNumber.equals(that.getMobileNumber())
                    && this.faxNumber.equals(that.getFaxNumber());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Worked start: h becomes 1000003, then XORs in the telephone number's hash; if that
        // number were "1" (hash 49), h is 1000050 before the next multiply. Later multiplications
        // overflow and wrap.
        int h = 1;
        h *= 1000003;
        h ^= this.telephoneNumber.hashCode();
        h *= 1000003;
        h ^= this.mobileNumber.hashCode();
        h *= 1000003;
        h ^= this.faxNumber.hashCode();
        return h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them; reordering either side
     * swaps the numbers silently, since all three are Strings.
     */
    AutoParcelGson_GetTelephoneResult(android.os.Parcel in) {
        this(
            (String) in.readValue(classLoader),
            (String) in.readValue(classLoader),
            (String) in.readValue(classLoader)
        );
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeValue(telephoneNumber);
        dest.writeValue(mobileNumber);
        dest.writeValue(faxNumber);
    }

    public static final android.os.Parcelable.Creator<AutoParcelGson_GetTelephoneResult> CREATOR
            = new android.os.Parcelable.Creator<AutoParcelGson_GetTelephoneResult>() {
        @Override
        public AutoParcelGson_GetTelephoneResult createFromParcel(android.os.Parcel in) {
            return new AutoParcelGson_GetTelephoneResult(in);
        }
        @Override
        public AutoParcelGson_GetTelephoneResult[] newArray(int size) {
            return new AutoParcelGson_GetTelephoneResult[size];
        }
    };

static final class Builder extends GetTelephoneResultBuilderBase {
    private final BitSet propertySet = new BitSet();
}
}
