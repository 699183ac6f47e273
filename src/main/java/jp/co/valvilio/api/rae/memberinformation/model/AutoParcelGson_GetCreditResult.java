/*
 * Holds the four card strings of a GetCreditResult response as an immutable value, filled from the
 * JSON keys given by the Gson @SerializedName annotations and passed between Android components as
 * a Parcelable. The private constructor rejects null for every field, so the getters, equals,
 * hashCode and toString can call methods on the fields without checks. writeToParcel and the
 * Parcel constructor must list the fields in the same order (cardName, cardNumber, cardExp,
 * cardOwner), because the parcel identifies values only by their position.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import java.util.BitSet;

final class AutoParcelGson_GetCreditResult extends GetCreditResult {

    @SerializedName("cardName")
    private final String cardName;
    @SerializedName("cardNumber")
    private final String cardNumber;
    @SerializedName("cardExp")
    private final String cardExp;
    @SerializedName("cardOwner")
    private final String cardOwner;

    /**
     * Checks and assigns the fields one at a time, so the exception names the first null argument
     * in parameter order.
     */
    private AutoParcelGson_GetCreditResult(
            String cardName,
            String cardNumber,
            String cardExp,
            String cardOwner) {
        if (cardName == null) {
            throw new NullPointerException("Null cardName");
        }
        this.cardName = cardName;
        if (cardNumber == null) {
            throw new NullPointerException("Null cardNumber");
        }
        this.cardNumber = cardNumber;
        if (cardExp == null) {
            throw new NullPointerException("Null cardExp");
        }
        this.cardExp = cardExp;
        if (cardOwner == null) {
            throw new NullPointerException("Null cardOwner");
        }
        this.cardOwner = cardOwner;
    }

    @Override
    public String getCardName() {
        return cardName;
    }

    @Override
    public String getCardNumber() {
        return cardNumber;
    }

    @Override
    public String getCardExp() {
        return cardExp;
    }

    @Override
    public String getCardOwner() {
        return cardOwner;
    }

    @Override
    public String toString() {
        return "GetCreditResult{"
                + "cardName=" + cardName
                + ", cardNumber=" + cardNumber
                + ", cardExp=" + cardExp
                + ", cardOwner=" + cardOwner
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof GetCreditResult) {
            GetCreditResult that = (GetCreditResult) o;
            return this.cardName.equals(that.getCardName())
                    && this.cardNumber.equals(that.getCardNumber())
                    && this.cardExp.equals(that.getCardExp())
                    && this.cardOwner.equals(that.getCardOwner());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then
        // XORs in that field's hash; int overflow wraps silently. The fields mixed in here must be
        // the same ones equals compares.
        int h = 1;
        h *= 1000003;
        h ^= this.cardName.hashCode();
        h *= 1000003;
        h ^= this.cardNumber.hashCode();
        h *= 1000003;
        h ^= this.cardExp.hashCode();
        h *= 1000003;
        h ^= this.cardOwner.hashCode();
        return h;
    }

    /**
     * Android calls this to rebuild instances from a Parcel; it delegates to the package-private
     * Parcel constructor.
     */
    public static final Parcelable.Creator<AutoParcelGson_GetCreditResult> CREATOR = new Parcelable.Creator<AutoParcelGson_GetCreditResult>() {
        @Override
        public AutoParcelGson_GetCreditResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetCreditResult(in);
        }

        @Override
        public AutoParcelGson_GetCreditResult[] newArray(int size) {
            return new AutoParcelGson_GetCreditResult[size];
        }
    };

    private static final ClassLoader creditLoader = AutoParcelGson_GetCreditResult.class.getClassLoader();

    /**
     * Reads four values in the order writeToParcel wrote them. A null read fails the private
     * constructor's checks, and a value that is not a String fails the cast.
     */
    AutoParcelGson_GetCreditResult(Parcel in) {
        this(
                (String) in.readValue(creditLoader),
                (String) in.readValue(creditLoader),
                (String) in.readValue(creditLoader),
                (String) in.readValue(creditLoader));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(cardName);
        dest.writeValue(cardNumber);
        dest.writeValue(cardExp);
        dest.writeValue(cardOwner);
    }

    @Override
    public int describeContents() {
        return 0;
    }

/**
 * Declares only the presentFields BitSet and adds nothing else to CreditResultBuilderBase.
 */
static final class Builder extends CreditResultBuilderBase {
   private final BitSet presentFields = new BitSet();
}
}
