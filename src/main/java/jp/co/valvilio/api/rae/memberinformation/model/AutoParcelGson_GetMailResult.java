/*
 * Stores the two address strings of a GetMailResult as an immutable value, read from JSON through
 * the Gson key names and carried between Android components as a Parcelable. The constructor
 * null-checks both fields. The Parcel constructor reads values in the same order that
 * writeToParcel writes them.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import java.util.BitSet;

final class AutoParcelGson_GetMailResult extends GetMailResult {

    @SerializedName("emailAddress")
    private final String emailAddress;
    @SerializedName("mobileEmail")
    private final String mobileEmail;

    private AutoParcelGson_GetMailResult(
            String emailAddress,
            String mobileEmail) {
        if (emailAddress == null) {
            throw new NullPointerException("Null emailAddress");
        }
        this.emailAddress = emailAddress;
        if (mobileEmail == null) {
            throw new NullPointerException("Null mobileEmail");
        }
        this.mobileEmail = mobileEmail;
    }

    @Override
    public String getEmailAddress() {
        return emailAddress;
    }

    @Override
    public String getMobileEmail() {
        return mobileEmail;
    }

    @Override
    public String toString() {
        return "GetMailResult{"
                + "emailAddress=" + emailAddress
                + ", mobileEmail=" + mobileEmail
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof GetMailResult) {
            GetMailResult that = (GetMailResult) o;
            // Compares through the getters of any GetMailResult, so the result depends only on the
            // two strings and not on the concrete class.
            return this.emailAddress.equals(that.getEmailAddress())
                    && this.mobileEmail.equals(that.getMobileEmail());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Example: with emailAddress "a", whose String hash is 97, h becomes 1 * 1000003 =
        // 1000003, and then 1000003 ^ 97 = 999970. That value is multiplied by 1000003 again,
        // wrapping on overflow, before mobileEmail's hash is mixed in.
        int h = 1;
        h *= 1000003;
        h ^= this.emailAddress.hashCode();
        h *= 1000003;
        h ^= this.mobileEmail.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcelGson_GetMailResult> CREATOR = new Parcelable.Creator<AutoParcelGson_GetMailResult>() {
        @Override
        public AutoParcelGson_GetMailResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetMailResult(in);
        }

        @Override
        public AutoParcelGson_GetMailResult[] newArray(int size) {
            return new AutoParcelGson_GetMailResult[size];
        }
    };

    private static final ClassLoader mailLoader = AutoParcelGson_GetMailResult.class.getClassLoader();

    /**
     * Reads emailAddress and then mobileEmail. If the two writes in writeToParcel were swapped
     * without swapping these reads, the addresses would be exchanged with no error, because both
     * are Strings.
     */
    AutoParcelGson_GetMailResult(Parcel in) {
        this(
                (String) in.readValue(mailLoader),
                (String) in.readValue(mailLoader));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(emailAddress);
        dest.writeValue(mobileEmail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

static final class Builder extends MailResultBuilderBase {
   private final BitSet presentFields = new BitSet();
}
}
