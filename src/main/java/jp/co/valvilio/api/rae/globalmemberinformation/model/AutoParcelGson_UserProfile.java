/*
 * Immutable user-profile record holding twelve final fields, each bound to a JSON key by
 * @SerializedName, and able to pass between Android components as a Parcelable. All values go
 * through the private all-args constructor, which the Parcel constructor calls after reading
 * values in the same order writeToParcel writes them. Getters, equals, hashCode and toString share
 * those fields, and equals and hashCode use the same set, keeping equal profiles at equal hashes.
 * CREATOR gives Android its way back from a Parcel to an instance.
 */
package jp.co.valvilio.api.rae.globalmemberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.LocalDate;

import java.util.BitSet;

/**
 * Package-private and final, so callers outside this package handle it only as a UserProfile.
 */
final class AutoParcelGson_UserProfile extends UserProfile {

    /**
     * The JSON key "email" differs from the field name; the annotation, not the field name,
     * decides the key.
     */
    @SerializedName(value = "email")
    private final String emailAddress;

    @SerializedName(value = "lastName")
    private final String lastName;

    @SerializedName(value = "firstName")
    private final String firstName;

    @SerializedName(value = "firstNameKana")
    private final String firstNameKana;

    @SerializedName(value = "lastNameKana")
    private final String lastNameKana;

    @SerializedName(value = "middleName")
    private final String middleName;

    /**
     * The "dob" key maps to a LocalDate, which holds a calendar date with no time of day or zone.
     */
    @SerializedName(value = "dob")
    private final LocalDate birthday;

    @SerializedName(value = "gender")
    private final GenderType gender;

    @SerializedName(value = "nickname")
    private final String nickname;

    @SerializedName(value = "mobilePhone")
    private final String mobilePhone;

    /**
     * These keys spell "Datetime" with a lower-case t, unlike the "updatedDateTime" keys used for
     * cards.
     */
    @SerializedName(value = "updatedDatetime")
    private final ZonedDateTime updatedDatetime;

    @SerializedName(value = "registeredDatetime")
    private final ZonedDateTime registeredDatetime;


    /**
     * Every field is stored here, because the Parcel constructor delegates to this constructor;
     * values are kept as passed, with no null checks.
     */
    private AutoParcelGson_UserProfile(
            String emailAddress,
            String lastName,
            String firstName,
            String firstNameKana,
            String lastNameKana,
            String middleName,
            LocalDate birthday,
            GenderType gender,
            String nickname,
            String mobilePhone,
            ZonedDateTime updatedDatetime,
            ZonedDateTime registeredDatetime) {
        this.emailAddress = emailAddress;
        this.lastName = lastName;
        this.firstName = firstName;
        this.firstNameKana = firstNameKana;
        this.lastNameKana = lastNameKana;
        this.middleName = middleName;
        this.birthday = birthday;
        this.gender = gender;
        this.nickname = nickname;
        this.mobilePhone = mobilePhone;
        this.updatedDatetime = updatedDatetime;
        this.registeredDatetime = registeredDatetime;
    }

    @Nullable
    @Override
    public String getEmailAddress() {
        return emailAddress;
    }

    @Nullable
    @Override
    public String getLastName() {
        return lastName;
    }

    @Nullable
    @Override
    public String getFirstName() {
        return firstName;
    }

    @Nullable
    @Override
    public String getFirstNameKana() {
        return firstNameKana;
    }

    @Nullable
    @Override
    public String getLastNameKana() {
        return lastNameKana;
    }

    @Nullable
    @Override
    public String getMiddleName() {
        return middleName;
    }

    @Nullable
    @Override
    public LocalDate getBirthday() {
        return birthday;
    }

    @Nullable
    @Override
    public GenderType getGender() {
        return gender;
    }

    @Nullable
    @Override
    public String getNickname() {
        return nickname;
    }

    @Nullable
    @Override
    public String getMobilePhone() {
        return mobilePhone;
    }

    @Nullable
    @Override
    public ZonedDateTime getUpdatedDatetime() {
        return updatedDatetime;
    }

    @Nullable
    @Override
    public ZonedDateTime getRegisteredDatetime() {
        return registeredDatetime;
    }

    @Override
    public String toString() {
        // The labels for the kana names and timestamps ("firstNameKatakana", "updatedDateTime",
        // and so on) differ from the field names, so log text and JSON keys don't line up; null
        // fields print as "null".
        return "UserProfile{"
                + "emailAddress=" + emailAddress + ", "
                + "lastName=" + lastName + ", "
                + "firstName=" + firstName + ", "
                + "firstNameKatakana=" + firstNameKana + ", "
                + "lastNameKatakana=" + lastNameKana + ", "
                + "middleName=" + middleName + ", "
                + "birthday=" + birthday + ", "
                + "gender=" + gender + ", "
                + "nickname=" + nickname + ", "
                + "mobilePhone=" + mobilePhone + ", "
                + "updatedDateTime=" + updatedDatetime + ", "
                + "registeredDateTime=" + registeredDatetime
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any UserProfile through its getters, so another implementation with the
        // same values counts as equal; each field matches null to null or else by equals, and null
        // or a non-UserProfile returns false.
        if (o instanceof UserProfile) {
            UserProfile that = (UserProfile) o;
            return (this.emailAddress == null ? that.getEmailAddress() == null : this.emailAddress.equals(that.getEmailAddress()))
                    && (this.lastName == null ? that.getLastName() == null : this.lastName.equals(that.getLastName()))
                    && (this.firstName == null ? that.getFirstName() == null : this.firstName.equals(that.getFirstName()))
                    && (this.firstNameKana == null ? that.getFirstNameKana() == null : this.firstNameKana.equals(that.getFirstNameKana()))
                    && (this.lastNameKana == null ? that.getLastNameKana() == null : this.lastNameKana.equals(that.getLastNameKana()))
                    && (this.middleName == null ? that.getMiddleName() == null : this.middleName.equals(that.getMiddleName()))
                    && (this.birthday == null ? that.getBirthday() == null : this.birthday.equals(that.getBirthday()))
                    && (this.gender == null ? that.getGender() == null : this.gender.equals(that.getGender()))
                    && (this.nickname == null ? that.getNickname() == null : this.nickname.equals(that.getNickname()))
                    && (this.mobilePhone == null ? that.getMobilePhone() == null : this.mobilePhone.equals(that.getMobilePhone()))
                    && (this.updatedDatetime == null ? that.getUpdatedDatetime() == null : this.updatedDatetime.equals(that.getUpdatedDatetime()))
                    && (this.registeredDatetime == null ? that.getRegisteredDatetime() == null : this.registeredDatetime.equals(that.getRegisteredDatetime()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1000003; for each field in declaration order it XORs in the field's hash (0
        // when null) and multiplies by 1000003, with int overflow wrapping; for example a null
        // emailAddress leaves h at 1000003 going into the first multiply.
        int h = 1000003;
        h ^= (emailAddress == null) ? 0 : emailAddress.hashCode();
        h *= 1000003;
        h ^= (lastName == null) ? 0 : lastName.hashCode();
        h *= 1000003;
        h ^= (firstName == null) ? 0 : firstName.hashCode();
        h *= 1000003;
        h ^= (firstNameKana == null) ? 0 : firstNameKana.hashCode();
        h *= 1000003;
        h ^= (lastNameKana == null) ? 0 : lastNameKana.hashCode();
        h *= 1000003;
        h ^= (middleName == null) ? 0 : middleName.hashCode();
        h *= 1000003;
        h ^= (birthday == null) ? 0 : birthday.hashCode();
        h *= 1000003;
        h ^= (gender == null) ? 0 : gender.hashCode();
        h *= 1000003;
        h ^= (nickname == null) ? 0 : nickname.hashCode();
        h *= 1000003;
        h ^= (mobilePhone == null) ? 0 : mobilePhone.hashCode();
        h *= 1000003;
        h ^= (updatedDatetime == null) ? 0 : updatedDatetime.hashCode();
        h *= 1000003;
        h ^= (registeredDatetime == null) ? 0 : registeredDatetime.hashCode();
        return h;
    }


    /**
     * Reads the twelve values positionally in the order writeToParcel wrote them; swapping two
     * writes without swapping the reads would put a value into the wrong cast. Every slot is a
     * reference type, so each one may come back null.
     */
    AutoParcelGson_UserProfile(Parcel in) {
        this(
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (LocalDate) in.readValue(classLoader),
                (GenderType) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (ZonedDateTime) in.readValue(classLoader),
                (ZonedDateTime) in.readValue(classLoader)
        );
    }

    /**
     * Creator that Android looks up by this exact public static name; newArray returns an unfilled
     * array of the requested size.
     */
    public static final Parcelable.Creator<AutoParcelGson_UserProfile> CREATOR =
            new Parcelable.Creator<AutoParcelGson_UserProfile>() {
                @Override
                public AutoParcelGson_UserProfile createFromParcel(Parcel in) {
                    return new AutoParcelGson_UserProfile(in);
                }

                @Override
                public AutoParcelGson_UserProfile[] newArray(int size) {
                    return new AutoParcelGson_UserProfile[size];
                }
            };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the read sequence of the Parcel constructor; writeValue records each
        // value's type, which lets null fields round-trip. flags is ignored.
        dest.writeValue(emailAddress);
        dest.writeValue(lastName);
        dest.writeValue(firstName);
        dest.writeValue(firstNameKana);
        dest.writeValue(lastNameKana);
        dest.writeValue(middleName);
        dest.writeValue(birthday);
        dest.writeValue(gender);
        dest.writeValue(nickname);
        dest.writeValue(mobilePhone);
        dest.writeValue(updatedDatetime);
        dest.writeValue(registeredDatetime);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written values.
        return 0;
    }

    /**
     * Declared below CREATOR, but it is assigned during class initialization, before any
     * createFromParcel call can read it.
     */
    private static final ClassLoader classLoader = AutoParcelGson_UserProfile.class.getClassLoader();

    /**
     * Nested builder type extending ProfileBuilderBase; its only member is a BitSet named
     * setFields, which starts with no bits set.
     */
    static final class Builder extends ProfileBuilderBase {
        private final BitSet setFields = new BitSet();
    }
}
