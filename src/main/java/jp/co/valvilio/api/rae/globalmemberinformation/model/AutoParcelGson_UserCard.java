/*
 * Immutable credit-card record whose twelve final fields carry JSON key names through
 * @SerializedName and move between Android components as a Parcelable. Values enter through the
 * private all-args constructor, which the Parcel constructor feeds by reading values in exactly
 * the order writeToParcel writes them. The getters, equals, hashCode and toString all read those
 * same fields. equals and hashCode cover the same fields, so equal cards always hash alike.
 * CREATOR is the hook Android uses to turn a Parcel back into an instance.
 */
package jp.co.valvilio.api.rae.globalmemberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.threeten.bp.ZonedDateTime;

import java.util.BitSet;

/**
 * Package-private and final, so code outside this package sees instances only through the UserCard
 * type.
 */
final class AutoParcelGson_UserCard extends UserCard {

    /**
     * The annotation value sets the JSON key, not the field name: countryCode reads "countryCd",
     * brandCode reads "brandCd" and primaryCard reads "isPrimary", so renaming a field leaves its
     * key unchanged.
     */
    @SerializedName(value = "cardToken")
    private final String cardToken;

    @SerializedName(value = "countryCd")
    private final String countryCode;

    @SerializedName(value = "brandCd")
    private final String brandCode;

    @SerializedName(value = "cardHolderName")
    private final String cardHolderName;

    /**
     * Boxed Integer, so an absent expiration year or month stays null instead of becoming 0.
     */
    @SerializedName(value = "expirationYear")
    private final Integer expirationYear;

    @SerializedName(value = "expirationMonth")
    private final Integer expirationMonth;

    @SerializedName(value = "maskedCardNumber")
    private final String maskedCardNumber;

    @SerializedName(value = "status")
    private final CardStatusType status;

    @SerializedName(value = "isPrimary")
    private final boolean primaryCard;

    @SerializedName(value = "billingAddressId")
    private final String billingAddressId;

    @SerializedName(value = "updatedDateTime")
    private final ZonedDateTime updatedDateTime;

    @SerializedName(value = "registeredDateTime")
    private final ZonedDateTime registeredDateTime;


    /**
     * Every field assignment goes through here, because the Parcel constructor delegates to it;
     * arguments are stored as given, with no null checks or validation.
     */
    private AutoParcelGson_UserCard(
            String cardToken,
            String countryCode,
            String brandCode,
            String cardHolderName,
            Integer expirationYear,
            Integer expirationMonth,
            String maskedCardNumber,
            CardStatusType status,
            boolean primaryCard,
            String billingAddressId,
            ZonedDateTime updatedDateTime,
            ZonedDateTime registeredDateTime) {
        this.cardToken = cardToken;
        this.countryCode = countryCode;
        this.brandCode = brandCode;
        this.cardHolderName = cardHolderName;
        this.expirationYear = expirationYear;
        this.expirationMonth = expirationMonth;
        this.maskedCardNumber = maskedCardNumber;
        this.status = status;
        this.primaryCard = primaryCard;
        this.billingAddressId = billingAddressId;
        this.updatedDateTime = updatedDateTime;
        this.registeredDateTime = registeredDateTime;
    }

    @Nullable
    @Override
    public String getCardToken() {
        return cardToken;
    }

    @Nullable
    @Override
    public String getCountryCode() {
        return countryCode;
    }

    @Nullable
    @Override
    public String getBrandCode() {
        return brandCode;
    }

    @Nullable
    @Override
    public String getCardHolderName() {
        return cardHolderName;
    }

    @Nullable
    @Override
    public Integer getExpirationYear() {
        return expirationYear;
    }

    @Nullable
    @Override
    public Integer getExpirationMonth() {
        return expirationMonth;
    }

    @Nullable
    @Override
    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }

    @Nullable
    @Override
    public CardStatusType getStatus() {
        return status;
    }

    @Override
    public boolean isPrimaryCard() {
        return primaryCard;
    }

    @Nullable
    @Override
    public String getBillingAddressId() {
        return billingAddressId;
    }

    @Nullable
    @Override
    public ZonedDateTime getUpdatedDateTime() {
        return updatedDateTime;
    }

    @Nullable
    @Override
    public ZonedDateTime getRegisteredDateTime() {
        return registeredDateTime;
    }

    @Override
    public String toString() {
        // Prints every field, cardHolderName and maskedCardNumber included, with a null field
        // shown as "null"; each label matches its field name.
        return "UserCard{"
                + "cardToken=" + cardToken + ", "
                + "countryCode=" + countryCode + ", "
                + "brandCode=" + brandCode + ", "
                + "cardHolderName=" + cardHolderName + ", "
                + "expirationYear=" + expirationYear + ", "
                + "expirationMonth=" + expirationMonth + ", "
                + "maskedCardNumber=" + maskedCardNumber + ", "
                + "status=" + status + ", "
                + "primaryCard=" + primaryCard + ", "
                + "billingAddressId=" + billingAddressId + ", "
                + "updatedDateTime=" + updatedDateTime + ", "
                + "registeredDateTime=" + registeredDateTime
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut that skips the field-by-field comparison.
        if (o == this) {
            return true;
        }
        // Accepts any UserCard, not only this class, reading the other object through its getters;
        // each reference field matches null to null or else by equals, and primaryCard is compared
        // with ==; null or a non-UserCard falls through to false.
        if (o instanceof UserCard) {
            UserCard that = (UserCard) o;
            return (this.cardToken == null ? that.getCardToken() == null : this.cardToken.equals(that.getCardToken()))
                    && (this.countryCode == null ? that.getCountryCode() == null : this.countryCode.equals(that.getCountryCode()))
                    && (this.brandCode == null ? that.getBrandCode() == null : this.brandCode.equals(that.getBrandCode()))
                    && (this.cardHolderName == null ? that.getCardHolderName() == null : this.cardHolderName.equals(that.getCardHolderName()))
                    && (this.expirationYear == null ? that.getExpirationYear() == null : this.expirationYear.equals(that.getExpirationYear()))
                    && (this.expirationMonth == null ? that.getExpirationMonth() == null : this.expirationMonth.equals(that.getExpirationMonth()))
                    && (this.maskedCardNumber == null ? that.getMaskedCardNumber() == null : this.maskedCardNumber.equals(that.getMaskedCardNumber()))
                    && (this.status == null ? that.getStatus() == null : this.status.equals(that.getStatus()))
                    && this.primaryCard == that.isPrimaryCard()
                    && (this.billingAddressId == null ? that.getBillingAddressId() == null : this.billingAddressId.equals(that.getBillingAddressId()))
                    && (this.updatedDateTime == null ? that.getUpdatedDateTime() == null : this.updatedDateTime.equals(that.getUpdatedDateTime()))
                    && (this.registeredDateTime == null ? that.getRegisteredDateTime() == null : this.registeredDateTime.equals(that.getRegisteredDateTime()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Seeds h with 1000003, then for each field in declaration order XORs its hash (0 for
        // null) and multiplies by 1000003, letting int overflow wrap; for example a null cardToken
        // leaves h at 1000003 before the first multiply.
        int h = 1000003;
        h ^= (cardToken == null) ? 0 : cardToken.hashCode();
        h *= 1000003;
        h ^= (countryCode == null) ? 0 : countryCode.hashCode();
        h *= 1000003;
        h ^= (brandCode == null) ? 0 : brandCode.hashCode();
        h *= 1000003;
        h ^= (cardHolderName == null) ? 0 : cardHolderName.hashCode();
        h *= 1000003;
        h ^= (expirationYear == null) ? 0 : expirationYear.hashCode();
        h *= 1000003;
        h ^= (expirationMonth == null) ? 0 : expirationMonth.hashCode();
        h *= 1000003;
        h ^= (maskedCardNumber == null) ? 0 : maskedCardNumber.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        h ^= (primaryCard ? 1231 : 1237);
        h *= 1000003;
        h ^= (billingAddressId == null) ? 0 : billingAddressId.hashCode();
        h *= 1000003;
        h ^= (updatedDateTime == null) ? 0 : updatedDateTime.hashCode();
        h *= 1000003;
        h ^= (registeredDateTime == null) ? 0 : registeredDateTime.hashCode();
        return h;
    }


    /**
     * Reads the twelve values in writeToParcel's order; readValue works by position, so reordering
     * either side shifts every later value into the wrong cast. The Boolean slot is unboxed into
     * primaryCard, and it is never null because writeToParcel boxes a primitive.
     */
    AutoParcelGson_UserCard(Parcel in) {
        this(
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (CardStatusType) in.readValue(classLoader),
                ((Boolean) in.readValue(classLoader)),
                (String) in.readValue(classLoader),
                (ZonedDateTime) in.readValue(classLoader),
                (ZonedDateTime) in.readValue(classLoader)
        );
    }

    /**
     * Public static Creator that Android looks up to rebuild instances; newArray only allocates an
     * array of the given size and fills nothing.
     */
    public static final Parcelable.Creator<AutoParcelGson_UserCard> CREATOR =
            new Parcelable.Creator<AutoParcelGson_UserCard>() {
                @Override
                public AutoParcelGson_UserCard createFromParcel(Parcel in) {
                    return new AutoParcelGson_UserCard(in);
                }

                @Override
                public AutoParcelGson_UserCard[] newArray(int size) {
                    return new AutoParcelGson_UserCard[size];
                }
            };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the Parcel constructor's read order; writeValue tags each value
        // with its type, so null fields survive the round trip. flags is not used.
        dest.writeValue(cardToken);
        dest.writeValue(countryCode);
        dest.writeValue(brandCode);
        dest.writeValue(cardHolderName);
        dest.writeValue(expirationYear);
        dest.writeValue(expirationMonth);
        dest.writeValue(maskedCardNumber);
        dest.writeValue(status);
        dest.writeValue(primaryCard);
        dest.writeValue(billingAddressId);
        dest.writeValue(updatedDateTime);
        dest.writeValue(registeredDateTime);
    }

    @Override
    public int describeContents() {
        // 0 reports that no file descriptors are among the written values.
        return 0;
    }

    /**
     * Declared after CREATOR yet already set when createFromParcel reads it, since that call can
     * only happen once class initialization has finished.
     */
    private static final ClassLoader classLoader = AutoParcelGson_UserCard.class.getClassLoader();

    /**
     * Nested builder type extending CardBuilderBase; its only member is a BitSet named setFields,
     * which starts with no bits set.
     */
    static final class Builder extends CardBuilderBase {
        private final BitSet setFields = new BitSet();
    }
}
