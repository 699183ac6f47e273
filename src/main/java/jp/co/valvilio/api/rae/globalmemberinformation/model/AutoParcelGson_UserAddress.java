/*
 * Models one address record as an immutable object that Gson fills from JSON and Android can pass
 * between components as a Parcelable. The SerializedName annotations bind each field to a JSON
 * key, and two keys differ from the field names: countryCd feeds countryCode and phone feeds
 * phoneNumber. equals and hashCode both cover all twenty fields, so two records match only when
 * every field matches. writeToParcel and the Parcel constructor go through the fields in one
 * shared fixed order, and the Parcel round trip relies on it.
 */
package jp.co.valvilio.api.rae.globalmemberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import java.util.BitSet;

import org.threeten.bp.ZonedDateTime;

/**
 * Immutable value implementation of UserAddress. Gson fills it from JSON, and it can also be
 * passed as a Parcelable. The strings and the two ZonedDateTime values may be null. The two flags are
 * primitives and can never be null.
 */
final class AutoParcelGson_UserAddress extends UserAddress {
    /**
     * Gson matches JSON keys against these annotation values, not against the Java field names, so
     * renaming a field leaves the JSON mapping as it is, while changing a value here changes which
     * key fills the field.
     */
    @SerializedName("id")
    private final String id;
    @SerializedName("countryCd")
    private final String countryCode;
    @SerializedName("lastName")
    private final String lastName;
    @SerializedName("firstName")
    private final String firstName;
    @SerializedName("firstNameKana")
    private final String firstNameKana;
    @SerializedName("lastNameKana")
    private final String lastNameKana;
    @SerializedName("middleName")
    private final String middleName;
    @SerializedName("postalCode")
    private final String postalCode;
    @SerializedName("region")
    private final String region;
    @SerializedName("locality")
    private final String locality;
    @SerializedName("streetAddress1")
    private final String streetAddress1;
    @SerializedName("streetAddress2")
    private final String streetAddress2;
    @SerializedName("phone")
    private final String phoneNumber;
    @SerializedName("companyName")
    private final String companyName;
    @SerializedName("companyType")
    private final String companyType;
    @SerializedName("homeAddress")
    private final boolean homeAddress;
    @SerializedName("defaultDeliveryAddress")
    private final boolean defaultDeliveryAddress;
    @SerializedName("userMemo")
    private final String userMemo;
    @SerializedName("updatedDatetime")
    private final ZonedDateTime updatedDatetime;
    @SerializedName("registeredDatetime")
    private final ZonedDateTime registeredDatetime;

    /**
     * The two flags arrive as primitive booleans; every other argument is stored as given without
     * any check, null included.
     */
    private AutoParcelGson_UserAddress(
            String id,
            String countryCode,
            String lastName,
            String firstName,
            String firstNameKana,
            String lastNameKana,
            String middleName,
            String postalCode,
            String region,
            String locality,
            String streetAddress1,
            String streetAddress2,
            String phoneNumber,
            String companyName,
            String companyType,
            boolean homeAddress,
            boolean defaultDeliveryAddress,
            String userMemo,
            ZonedDateTime updatedDatetime,
            ZonedDateTime registeredDatetime) {
        this.id = id;
        this.countryCode = countryCode;
        this.lastName = lastName;
        this.firstName = firstName;
        this.firstNameKana = firstNameKana;
        this.lastNameKana = lastNameKana;
        this.middleName = middleName;
        this.postalCode = postalCode;
        this.region = region;
        this.locality = locality;
        this.streetAddress1 = streetAddress1;
        this.streetAddress2 = streetAddress2;
        this.phoneNumber = phoneNumber;
        this.companyName = companyName;
        this.companyType = companyType;
        this.homeAddress = homeAddress;
        this.defaultDeliveryAddress = defaultDeliveryAddress;
        this.userMemo = userMemo;
        this.updatedDatetime = updatedDatetime;
        this.registeredDatetime = registeredDatetime;
    }

    @Override
    @Nullable public String getId() {
        return id;
    }

    @Override
    @Nullable public String getCountryCode() {
        return countryCode;
    }

    @Override
    @Nullable public String getLastName() {
        return lastName;
    }

    @Override
    @Nullable public String getFirstName() {
        return firstName;
    }

    @Override
    @Nullable public String getFirstNameKana() {
        return firstNameKana;
    }

    @Override
    @Nullable public String getLastNameKana() {
        return lastNameKana;
    }

    @Override
    @Nullable public String getMiddleName() {
        return middleName;
    }

    @Override
    @Nullable public String getPostalCode() {
        return postalCode;
    }

    @Override
    @Nullable public String getRegion() {
        return region;
    }

    @Override
    @Nullable public String getLocality() {
        return locality;
    }

    @Override
    @Nullable public String getStreetAddress1() {
        return streetAddress1;
    }

    @Override
    @Nullable public String getStreetAddress2() {
        return streetAddress2;
    }

    @Override
    @Nullable public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    @Nullable public String getCompanyName() {
        return companyName;
    }

    @Override
    @Nullable public String getCompanyType() {
        return companyType;
    }

    @Override
    public boolean isHomeAddress() {
        return homeAddress;
    }

    @Override
    public boolean isDefaultDeliveryAddress() {
        return defaultDeliveryAddress;
    }

    @Override
    @Nullable public String getUserMemo() {
        return userMemo;
    }

    @Override
    @Nullable public ZonedDateTime getUpdatedDatetime() {
        return updatedDatetime;
    }

    @Override
    @Nullable public ZonedDateTime getRegisteredDatetime() {
        return registeredDatetime;
    }

    /**
     * Null fields print as "null". Some labels here differ from the field names
     * (firstNameKatakana, lastNameKatakana, updatedDateTime, registeredDateTime), so match output
     * by position or meaning, not by field name.
     */
    @Override
    public String toString() {
        return "UserAddress{"
                + "id=" + id + ", "
                + "countryCode=" + countryCode + ", "
                + "lastName=" + lastName + ", "
                + "firstName=" + firstName + ", "
                + "firstNameKatakana=" + firstNameKana + ", "
                + "lastNameKatakana=" + lastNameKana + ", "
                + "middleName=" + middleName + ", "
                + "postalCode=" + postalCode + ", "
                + "region=" + region + ", "
                + "locality=" + locality + ", "
                + "streetAddress1=" + streetAddress1 + ", "
                + "streetAddress2=" + streetAddress2 + ", "
                + "phoneNumber=" + phoneNumber + ", "
                + "companyName=" + companyName + ", "
                + "companyType=" + companyType + ", "
                + "homeAddress=" + homeAddress + ", "
                + "defaultDeliveryAddress=" + defaultDeliveryAddress + ", "
                + "userMemo=" + userMemo + ", "
                + "updatedDateTime=" + updatedDatetime + ", "
                + "registeredDateTime=" + registeredDatetime
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any UserAddress is compared through its getters, so an instance of a different subclass
        // with the same values also counts as equal. Object fields use the null-safe equals
        // pattern, and the two flags use ==. The && chain stops at the first field that differs.
        if (o instanceof UserAddress) {
            UserAddress that = (UserAddress) o;
            return (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
                 && (this.countryCode == null ? that.getCountryCode() == null : this.countryCode.equals(that.getCountryCode()))
                 && (this.lastName == null ? that.getLastName() == null : this.lastName.equals(that.getLastName()))
                 && (this.firstName == null ? that.getFirstName() == null : this.firstName.equals(that.getFirstName()))
                 && (this.firstNameKana == null ? that.getFirstNameKana() == null : this.firstNameKana.equals(that.getFirstNameKana()))
                 && (this.lastNameKana == null ? that.getLastNameKana() == null : this.lastNameKana.equals(that.getLastNameKana()))
                 && (this.middleName == null ? that.getMiddleName() == null : this.middleName.equals(that.getMiddleName()))
                 && (this.postalCode == null ? that.getPostalCode() == null : this.postalCode.equals(that.getPostalCode()))
                 && (this.region == null ? that.getRegion() == null : this.region.equals(that.getRegion()))
                 && (this.locality == null ? that.getLocality() == null : this.locality.equals(that.getLocality()))
                 && (this.streetAddress1 == null ? that.getStreetAddress1() == null : this.streetAddress1.equals(that.getStreetAddress1()))
                 && (this.streetAddress2 == null ? that.getStreetAddress2() == null : this.streetAddress2.equals(that.getStreetAddress2()))
                 && (this.phoneNumber == null ? that.getPhoneNumber() == null : this.phoneNumber.equals(that.getPhoneNumber()))
                 && (this.companyName == null ? that.getCompanyName() == null : this.companyName.equals(that.getCompanyName()))
                 && (this.companyType == null ? that.getCompanyType() == null : this.companyType.equals(that.getCompanyType()))
                 && (this.homeAddress == that.isHomeAddress())
                 && (this.defaultDeliveryAddress == that.isDefaultDeliveryAddress())
                 && (this.userMemo == null ? that.getUserMemo() == null : this.userMemo.equals(that.getUserMemo()))
                 && (this.updatedDatetime == null ? that.getUpdatedDatetime() == null : this.updatedDatetime.equals(that.getUpdatedDatetime()))
                 && (this.registeredDatetime == null ? that.getRegisteredDatetime() == null : this.registeredDatetime.equals(that.getRegisteredDatetime()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each of the twenty fields in declaration order multiplies by
        // 1000003 and XORs in that field's hash; null adds 0 and int overflow wraps silently.
        // Keeping this order matters because each step's contribution is multiplied again by every
        // later step.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (id == null) ? 0 : id.hashCode();
        h$ *= 1000003;
        h$ ^= (countryCode == null) ? 0 : countryCode.hashCode();
        h$ *= 1000003;
        h$ ^= (lastName == null) ? 0 : lastName.hashCode();
        h$ *= 1000003;
        h$ ^= (firstName == null) ? 0 : firstName.hashCode();
        h$ *= 1000003;
        h$ ^= (firstNameKana == null) ? 0 : firstNameKana.hashCode();
        h$ *= 1000003;
        h$ ^= (lastNameKana == null) ? 0 : lastNameKana.hashCode();
        h$ *= 1000003;
        h$ ^= (middleName == null) ? 0 : middleName.hashCode();
        h$ *= 1000003;
        h$ ^= (postalCode == null) ? 0 : postalCode.hashCode();
        h$ *= 1000003;
        h$ ^= (region == null) ? 0 : region.hashCode();
        h$ *= 1000003;
        h$ ^= (locality == null) ? 0 : locality.hashCode();
        h$ *= 1000003;
        h$ ^= (streetAddress1 == null) ? 0 : streetAddress1.hashCode();
        h$ *= 1000003;
        h$ ^= (streetAddress2 == null) ? 0 : streetAddress2.hashCode();
        h$ *= 1000003;
        h$ ^= (phoneNumber == null) ? 0 : phoneNumber.hashCode();
        h$ *= 1000003;
        h$ ^= (companyName == null) ? 0 : companyName.hashCode();
        h$ *= 1000003;
        h$ ^= (companyType == null) ? 0 : companyType.hashCode();
        h$ *= 1000003;
        // true mixes in 1231 and false mixes in 1237, the same values Boolean.hashCode uses. Two
        // records that differ only in this flag therefore differ at this step by 1231 ^ 1237 = 26,
        // and the remaining multiplications then spread that difference through the final result.
        h$ ^= homeAddress ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= defaultDeliveryAddress ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= (userMemo == null) ? 0 : userMemo.hashCode();
        h$ *= 1000003;
        h$ ^= (updatedDatetime == null) ? 0 : updatedDatetime.hashCode();
        h$ *= 1000003;
        h$ ^= (registeredDatetime == null) ? 0 : registeredDatetime.hashCode();
        return h$;
    }

    /**
     * Android looks up this public static field by name to unparcel instances; createFromParcel
     * hands the Parcel to the constructor below, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<AutoParcelGson_UserAddress> CREATOR
            = new Parcelable.Creator<AutoParcelGson_UserAddress>() {
    public AutoParcelGson_UserAddress createFromParcel(Parcel in) {
        return new AutoParcelGson_UserAddress(in);
    }

    public AutoParcelGson_UserAddress[] newArray(int size) {
        return new AutoParcelGson_UserAddress[size];
    }
};
    /**
     * readValue uses this loader to resolve the class of each ZonedDateTime value stored in the parcel.
     */
    private static final ClassLoader CL = AutoParcelGson_UserAddress.class.getClassLoader();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads twenty values in the same order writeToParcel wrote them; a mismatch would place
     * values in the wrong fields or throw ClassCastException. The two flags come back as Boolean
     * and are unboxed when passed to the boolean parameters. That is fine here because
     * writeToParcel always writes a non-null value for them, so only the String and ZonedDateTime
     * slots can be null.
     */
    AutoParcelGson_UserAddress(Parcel in) {
        this(
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (String) in.readValue(CL),
            (ZonedDateTime) in.readValue(CL),
            (ZonedDateTime) in.readValue(CL));
    }

    /**
     * Each primitive flag is boxed to Boolean when passed to writeValue, which is why the Parcel
     * constructor casts those two slots to Boolean; writeValue also writes a type tag before every
     * value, null fields included.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(countryCode);
        dest.writeValue(lastName);
        dest.writeValue(firstName);
        dest.writeValue(firstNameKana);
        dest.writeValue(lastNameKana);
        dest.writeValue(middleName);
        dest.writeValue(postalCode);
        dest.writeValue(region);
        dest.writeValue(locality);
        dest.writeValue(streetAddress1);
        dest.writeValue(streetAddress2);
        dest.writeValue(phoneNumber);
        dest.writeValue(companyName);
        dest.writeValue(companyType);
        dest.writeValue(homeAddress);
        dest.writeValue(defaultDeliveryAddress);
        dest.writeValue(userMemo);
        dest.writeValue(updatedDatetime);
        dest.writeValue(registeredDatetime);
    }

static final class Builder extends UserAddressBuilder {
    private final BitSet propertiesSet = new BitSet();
}
}
