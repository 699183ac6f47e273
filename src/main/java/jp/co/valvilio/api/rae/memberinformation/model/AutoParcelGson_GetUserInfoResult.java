/*
 * An immutable member profile holding a numeric easyId, an openId, e-mail addresses, names with
 * katakana readings, a nickname, gender, an optional birth date, address parts and three phone
 * numbers. Compared with GetSafeBulkResult in this document, it adds easyId and drops pointAccount
 * and countryCode. Gson fills it by the annotated JSON keys, and Android Parcel transfer goes
 * through writeToParcel and the Parcel constructor used by CREATOR. That constructor delegates to
 * the private one, so the same null checks apply. Apart from the primitive easyId and the optional
 * birthDay, every field must be non-null, which equals and hashCode rely on.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import java.util.BitSet;

/**
 * Concrete value type behind GetUserInfoResult; every field is final and set once by the private
 * constructor.
 */
final class AutoParcelGson_GetUserInfoResult extends GetUserInfoResult {
    /**
     * Given to each Parcel.readValue call so that class-typed entries are resolved through this
     * class's own loader.
     */
    private static final ClassLoader classLoader = AutoParcelGson_GetUserInfoResult.class.getClassLoader();
    /**
     * A primitive long, so it can never be null and has no check in the constructor. It is
     * compared with == in equals and folded into an int in hashCode.
     */
    @SerializedName("easyId") private final long easyId;
    @SerializedName("openId") private final String openId;
    @SerializedName("emailAddress") private final String emailAddress;
    @SerializedName("mobileEmail") private final String mobileEmail;
    @SerializedName("lastName") private final String lastName;
    @SerializedName("firstName") private final String firstName;
    /**
     * The JSON key uses "KataKana" while the field uses "Katakana"; Gson needs the key string
     * exactly as written.
     */
    @SerializedName("firstNameKataKana") private final String firstNameKatakana;
    @SerializedName("lastNameKataKana") private final String lastNameKatakana;
    @SerializedName("nickName") private final String nickname;
    @SerializedName("sex") private final GenderType gender;
    /**
     * The only reference field that may be null; every method that reads it handles the missing
     * case.
     */
    @SerializedName("birthDay") private final org.threeten.bp.LocalDate birthDay;
    @SerializedName("zip") private final String zip;
    @SerializedName("prefecture") private final String prefecture;
    @SerializedName("city") private final String city;
    @SerializedName("street") private final String street;
    @SerializedName("fullAddress") private final String fullAddress;
    @SerializedName("tel") private final String telephoneNumber;
    @SerializedName("keitai") private final String mobileNumber;
    @SerializedName("fax") private final String faxNumber;

    /**
     * Validates the reference arguments in parameter order, skipping easyId and birthDay, and
     * throws NullPointerException naming the first null one; for example, with lastName and city
     * both null the message is "Null lastName".
     */
    private AutoParcelGson_GetUserInfoResult(
            long easyId,
            String openId,
            String emailAddress,
            String mobileEmail,
            String lastName,
            String firstName,
            String firstNameKatakana,
            String lastNameKatakana,
            String nickname,
            GenderType gender,
            org.threeten.bp.LocalDate birthDay,
            String zip,
            String prefecture,
            String city,
            String street,
            String fullAddress,
            String telephoneNumber,
            String mobileNumber,
            String faxNumber) {
        // Assigned directly; any long value, including 0 or a negative number, is accepted.
        this.easyId = easyId;
        if (openId == null)
            throw new NullPointerException("Null openId");
        this.openId = openId;
        if (emailAddress == null)
            throw new NullPointerException("Null emailAddress");
        this.emailAddress = emailAddress;
        if (mobileEmail == null)
            throw new NullPointerException("Null mobileEmail");
        this.mobileEmail = mobileEmail;
        if (lastName == null)
            throw new NullPointerException("Null lastName");
        this.lastName = lastName;
        if (firstName == null)
            throw new NullPointerException("Null firstName");
        this.firstName = firstName;
        if (firstNameKatakana == null)
            throw new NullPointerException("Null firstNameKatakana");
        this.firstNameKatakana = firstNameKatakana;
        if (lastNameKatakana == null)
            throw new NullPointerException("Null lastNameKatakana");
        this.lastNameKatakana = lastNameKatakana;
        if (nickname == null)
            throw new NullPointerException("Null nickname");
        this.nickname = nickname;
        if (gender == null)
            throw new NullPointerException("Null gender");
        this.gender = gender;
        // Stored without a check so that a profile without a birth date is valid.
        this.birthDay = birthDay;
        if (zip == null)
            throw new NullPointerException("Null zip");
        this.zip = zip;
        if (prefecture == null)
            throw new NullPointerException("Null prefecture");
        this.prefecture = prefecture;
        if (city == null)
            throw new NullPointerException("Null city");
        this.city = city;
        if (street == null)
            throw new NullPointerException("Null street");
        this.street = street;
        if (fullAddress == null)
            throw new NullPointerException("Null fullAddress");
        this.fullAddress = fullAddress;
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
    public long getEasyId() {
        return easyId;
    }

    @Override
    public String getOpenId() {
        return openId;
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
    public String getLastName() {
        return lastName;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getFirstNameKatakana() {
        return firstNameKatakana;
    }

    @Override
    public String getLastNameKatakana() {
        return lastNameKatakana;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    @Override
    public GenderType getGender() {
        return gender;
    }

    /**
     * May return null, since the constructor stores birthDay unchecked.
     */
    @Nullable @Override
    public org.threeten.bp.LocalDate getBirthDay() {
        return birthDay;
    }

    @Override
    public String getZip() {
        return zip;
    }

    @Override
    public String getPrefecture() {
        return prefecture;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getStreet() {
        return street;
    }

    @Override
    public String getFullAddress() {
        return fullAddress;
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
        // Prints all nineteen properties in declaration order under the name GetUserInfoResult; a
        // missing birth date appears as "birthDay=null".
        return "GetUserInfoResult{"
                + "easyId=" + easyId
                + ", openId=" + openId
                + ", emailAddress=" + emailAddress
                + ", mobileEmail=" + mobileEmail
                + ", lastName=" + lastName
                + ", firstName=" + firstName
                + ", firstNameKatakana=" + firstNameKatakana
                + ", lastNameKatakana=" + lastNameKatakana
                + ", nickname=" + nickname
                + ", gender=" + gender
                + ", birthDay=" + birthDay
                + ", zip=" + zip
                + ", prefecture=" + prefecture
                + ", city=" + city
                + ", street=" + street
                + ", fullAddress=" + fullAddress
                + ", telephoneNumber=" + telephoneNumber
                + ", mobileNumber=" + mobileNumber
                + ", faxNumber=" + faxNumber
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        // Accepts any GetUserInfoResult and compares through its getters, so equality does not
        // depend on the concrete class.
        if (o instanceof GetUserInfoResult) {
            GetUserInfoResult that = (GetUserInfoResult) o;
            // easyId is a primitive and uses ==. Required fields are dereferenced directly because
            // the constructor rules out null. birthDay uses a null-aware comparison, so two
            // missing dates compare equal.
            return this.easyId == that.getEasyId()
                    && this.openId.equals(that.getOpenId())
                    && this.emailAddress.equals(that.getEmailAddress())
                    && this.mobileEmail.equals(that.getMobileEmail())
                    && this.lastName.equals(that.getLastName())
                    && this.firstName.equals(that.getFirstName())
                    && this.firstNameKatakana.equals(that.getFirstNameKatakana())
                    && this.lastNameKatakana.equals(that.getLastNameKatakana())
                    && this.nickname.equals(that.getNickname())
                    && this.gender.equals(that.getGender())
                    && (this.birthDay == null ? that.getBirthDay() == null : this.birthDay.equals(that.getBirthDay()))
                    && this.zip.equals(that.getZip())
                    && this.prefecture.equals(that.getPrefecture())
                    && this.city.equals(that.getCity())
                    && this.street.equals(that.getStreet())
                    && this.fullAddress.equals(that.getFullAddress())
                    && this.telephoneNumber.equals(that.getTelephoneNumber())
                    && this.mobileNumber.equals(that.getMobileNumber())
                    && this.faxNumber.equals(that.getFaxNumber());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same multiply-by-1000003-then-XOR fold as the other result types, over nineteen
        // properties in declaration order, with int overflow wrapping silently.
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit id into the int: the compound ^= narrows the long result to its low 32
        // bits. For easyId = 5 the high half is 0, giving 5. For easyId = 4294967296 (1 shifted
        // left by 32) the high half 1 XORs onto a low half of 0, giving 1, so ids differing only
        // in their upper bits still change the hash.
        h ^= (this.easyId >>> 32) ^ this.easyId;
        h *= 1000003;
        h ^= this.openId.hashCode();
        h *= 1000003;
        h ^= this.emailAddress.hashCode();
        h *= 1000003;
        h ^= this.mobileEmail.hashCode();
        h *= 1000003;
        h ^= this.lastName.hashCode();
        h *= 1000003;
        h ^= this.firstName.hashCode();
        h *= 1000003;
        h ^= this.firstNameKatakana.hashCode();
        h *= 1000003;
        h ^= this.lastNameKatakana.hashCode();
        h *= 1000003;
        h ^= this.nickname.hashCode();
        h *= 1000003;
        h ^= this.gender.hashCode();
        h *= 1000003;
        // Contributes 0 when the birth date is missing, matching equals.
        h ^= (birthDay == null) ? 0 : this.birthDay.hashCode();
        h *= 1000003;
        h ^= this.zip.hashCode();
        h *= 1000003;
        h ^= this.prefecture.hashCode();
        h *= 1000003;
        h ^= this.city.hashCode();
        h *= 1000003;
        h ^= this.street.hashCode();
        h *= 1000003;
        h ^= this.fullAddress.hashCode();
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
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Values must be read in the same order writeToParcel writes them. easyId was boxed to a Long
     * on write, so readValue returns a Long that is unboxed here. A null sent for any required
     * String or gender is rejected by the private constructor with NullPointerException.
     */
    AutoParcelGson_GetUserInfoResult(android.os.Parcel in) {
        this(
            ((Long) in.readValue(classLoader)).longValue(),
            (String) in.readValue(classLoader),
            (String) in.readValue(classLoader),
            (String) in.readValue(classLoader),
            (String) in.readValue(classLoader),
            (String) in.readValue(classLoader),
            (String) in.readValue(classLoader),
            (String) in.readValue(classLoader),
            (String) in.readValue(classLoader),
            (GenderType) in.readValue(classLoader),
            (org.threeten.bp.LocalDate) in.readValue(classLoader),
            (String) in.readValue(classLoader),
            (String) in.readValue(classLoader),
            (String) in.readValue(classLoader),
            (String) in.readValue(classLoader),
            (String) in.readValue(classLoader),
            (String) in.readValue(classLoader),
            (String) in.readValue(classLoader),
            (String) in.readValue(classLoader)
        );
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // writeValue receives the long boxed as a Long and tags it so that readValue returns a
        // Long on the other side.
        dest.writeValue(easyId);
        dest.writeValue(openId);
        dest.writeValue(emailAddress);
        dest.writeValue(mobileEmail);
        dest.writeValue(lastName);
        dest.writeValue(firstName);
        dest.writeValue(firstNameKatakana);
        dest.writeValue(lastNameKatakana);
        dest.writeValue(nickname);
        dest.writeValue(gender);
        // A null birthDay is written as a null entry and comes back as null.
        dest.writeValue(birthDay);
        dest.writeValue(zip);
        dest.writeValue(prefecture);
        dest.writeValue(city);
        dest.writeValue(street);
        dest.writeValue(fullAddress);
        dest.writeValue(telephoneNumber);
        dest.writeValue(mobileNumber);
        dest.writeValue(faxNumber);
    }

    /**
     * Android finds this public static field by the name CREATOR when rebuilding instances from a
     * Parcel.
     */
    public static final android.os.Parcelable.Creator<AutoParcelGson_GetUserInfoResult> CREATOR
            = new android.os.Parcelable.Creator<AutoParcelGson_GetUserInfoResult>() {
        @Override
        public AutoParcelGson_GetUserInfoResult createFromParcel(android.os.Parcel in) {
            return new AutoParcelGson_GetUserInfoResult(in);
        }
        // Lets Parcel code create correctly typed arrays of this class.
        @Override
        public AutoParcelGson_GetUserInfoResult[] newArray(int size) {
            return new AutoParcelGson_GetUserInfoResult[size];
        }
    };

static final class Builder extends GetUserInfoResultBuilderBase {
    private final BitSet propertySet = new BitSet();
}
}
