/*
 * An immutable member record holding identifiers, e-mail addresses, names with their katakana
 * readings, a nickname, gender, an optional birth date, address parts, a country code and three
 * phone numbers. Gson fills the fields by the JSON keys in the @SerializedName annotations.
 * Android Parcel transfer writes through writeToParcel and reads back through the Parcel
 * constructor that CREATOR calls. That constructor delegates to the private one, so objects built
 * from a Parcel pass the same null checks. Every field except birthDay is required to be non-null,
 * which lets equals and hashCode call methods on those fields without guarding them.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import java.util.BitSet;

/**
 * Concrete value type behind GetSafeBulkResult; all state is final and set once in the private
 * constructor.
 */
final class AutoParcelGson_GetSafeBulkResult extends GetSafeBulkResult {
    /**
     * Passed to every Parcel.readValue call so that values stored as class-typed entries in the
     * Parcel are resolved with the same loader that loaded this class.
     */
    private static final ClassLoader classLoader = AutoParcelGson_GetSafeBulkResult.class.getClassLoader();
    @SerializedName("openId") private final String openId;
    @SerializedName("pointAccount") private final String pointAccount;
    @SerializedName("emailAddress") private final String emailAddress;
    @SerializedName("mobileEmail") private final String mobileEmail;
    @SerializedName("lastName") private final String lastName;
    @SerializedName("firstName") private final String firstName;
    /**
     * The key spells "KataKana" with a capital second K while the field uses "Katakana"; Gson
     * matches the key string exactly, so the two spellings must not be aligned by editing the
     * annotation.
     */
    @SerializedName("firstNameKataKana") private final String firstNameKatakana;
    @SerializedName("lastNameKataKana") private final String lastNameKatakana;
    @SerializedName("nickName") private final String nickname;
    /**
     * The JSON key "sex" fills the gender field.
     */
    @SerializedName("sex") private final GenderType gender;
    /**
     * The only field allowed to be null; the constructor, equals, hashCode and getBirthDay all
     * treat a missing date as a normal state.
     */
    @SerializedName("birthDay") private final org.threeten.bp.LocalDate birthDay;
    @SerializedName("zip") private final String zip;
    @SerializedName("prefecture") private final String prefecture;
    @SerializedName("city") private final String city;
    @SerializedName("street") private final String street;
    @SerializedName("fullAddress") private final String fullAddress;
    @SerializedName("countryCode") private final String countryCode;
    @SerializedName("tel") private final String telephoneNumber;
    @SerializedName("keitai") private final String mobileNumber;
    @SerializedName("fax") private final String faxNumber;

    /**
     * Checks the arguments in parameter order and throws NullPointerException naming the first
     * null one. For example, if both pointAccount and zip are null, the message is "Null
     * pointAccount" and no object is created.
     */
    private AutoParcelGson_GetSafeBulkResult(
            String openId,
            String pointAccount,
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
            String countryCode,
            String telephoneNumber,
            String mobileNumber,
            String faxNumber) {
        if (openId == null)
            throw new NullPointerException("Null openId");
        this.openId = openId;
        if (pointAccount == null)
            throw new NullPointerException("Null pointAccount");
        this.pointAccount = pointAccount;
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
        // No null check here, matching the @Nullable getter; a record without a birth date is
        // valid.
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
        if (countryCode == null)
            throw new NullPointerException("Null countryCode");
        this.countryCode = countryCode;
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
    public String getOpenId() {
        return openId;
    }

    @Override
    public String getPointAccount() {
        return pointAccount;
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
     * Callers must handle a null result, because the constructor stores birthDay unchecked.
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
    public String getCountryCode() {
        return countryCode;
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
        // Lists all twenty fields in declaration order, under the name GetSafeBulkResult rather
        // than this class's name. A missing birth date prints as "birthDay=null" through string
        // concatenation.
        return "GetSafeBulkResult{"
                + "openId=" + openId
                + ", pointAccount=" + pointAccount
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
                + ", countryCode=" + countryCode
                + ", telephoneNumber=" + telephoneNumber
                + ", mobileNumber=" + mobileNumber
                + ", faxNumber=" + faxNumber
                + "}";
    }

    /**
     * Equality is value-based over all twenty properties and accepts any GetSafeBulkResult, not
     * only this class. It compares through the other object's getters, so another implementation
     * is equal whenever its getters return equal values.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (o instanceof GetSafeBulkResult) {
            GetSafeBulkResult that = (GetSafeBulkResult) o;
            // Fields other than birthDay are dereferenced directly because the constructor
            // guarantees they are non-null. birthDay uses a null-aware comparison: two missing
            // dates are equal, and a missing date never equals a present one.
            return this.openId.equals(that.getOpenId())
                    && this.pointAccount.equals(that.getPointAccount())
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
                    && this.countryCode.equals(that.getCountryCode())
                    && this.telephoneNumber.equals(that.getTelephoneNumber())
                    && this.mobileNumber.equals(that.getMobileNumber())
                    && this.faxNumber.equals(that.getFaxNumber());
        }
        return false;
    }

    /**
     * Folds each field's hash in declaration order: multiply the running value by 1000003, then
     * XOR in the field hash. Int overflow wraps silently, and the order matters, so swapping the
     * values of two fields usually changes the result. Equal objects under equals get equal
     * hashes, because both methods use the same twenty properties.
     */
    @Override
    public int hashCode() {
        // Worked start: h = 1, then h *= 1000003 gives 1000003. If openId were "1" (hash 49), h ^=
        // 49 gives 1000050 before the next multiply.
        int h = 1;
        h *= 1000003;
        h ^= this.openId.hashCode();
        h *= 1000003;
        h ^= this.pointAccount.hashCode();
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
        // A missing birth date contributes 0, consistent with equals treating two null dates as
        // equal.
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
        h ^= this.countryCode.hashCode();
        h *= 1000003;
        h ^= this.telephoneNumber.hashCode();
        h *= 1000003;
        h ^= this.mobileNumber.hashCode();
        h *= 1000003;
        h ^= this.faxNumber.hashCode();
        return h;
    }

    /**
     * Returns 0 because the written contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads twenty values in exactly the order writeToParcel writes them; any change to one list
     * must be mirrored in the other, or values land in the wrong parameters or fail their casts.
     * Delegating to the private constructor means a Parcel carrying null for a required field
     * throws NullPointerException.
     */
    AutoParcelGson_GetSafeBulkResult(android.os.Parcel in) {
        this(
            (String) in.readValue(classLoader),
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
            (String) in.readValue(classLoader),
            (String) in.readValue(classLoader)
        );
    }

    /**
     * writeValue stores a type tag with each value, so the matching readValue call can rebuild it
     * without a separate type argument. flags is not consulted.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeValue(openId);
        dest.writeValue(pointAccount);
        dest.writeValue(emailAddress);
        dest.writeValue(mobileEmail);
        dest.writeValue(lastName);
        dest.writeValue(firstName);
        dest.writeValue(firstNameKatakana);
        dest.writeValue(lastNameKatakana);
        dest.writeValue(nickname);
        dest.writeValue(gender);
        // A null birthDay is written as a null entry and read back as null, so the optional date
        // survives the round trip.
        dest.writeValue(birthDay);
        dest.writeValue(zip);
        dest.writeValue(prefecture);
        dest.writeValue(city);
        dest.writeValue(street);
        dest.writeValue(fullAddress);
        dest.writeValue(countryCode);
        dest.writeValue(telephoneNumber);
        dest.writeValue(mobileNumber);
        dest.writeValue(faxNumber);
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances from a
     * Parcel.
     */
    public static final android.os.Parcelable.Creator<AutoParcelGson_GetSafeBulkResult> CREATOR
            = new android.os.Parcelable.Creator<AutoParcelGson_GetSafeBulkResult>() {
        @Override
        public AutoParcelGson_GetSafeBulkResult createFromParcel(android.os.Parcel in) {
            return new AutoParcelGson_GetSafeBulkResult(in);
        }
        // Supplies correctly typed arrays for Parcel code that unpacks arrays of this type.
        @Override
        public AutoParcelGson_GetSafeBulkResult[] newArray(int size) {
            return new AutoParcelGson_GetSafeBulkResult[size];
        }
    };

static final class Builder extends GetSafeBulkResultBuilderBase {
    private final BitSet propertySet = new BitSet();
}
}
