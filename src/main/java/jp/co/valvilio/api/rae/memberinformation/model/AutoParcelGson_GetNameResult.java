/*
 * Holds five name strings (a nickname, family and given names, and their katakana forms) as an
 * immutable value mapped from JSON keys by Gson and carried as a Parcelable. The constructor
 * refuses null for each field, so equals and hashCode can call methods on the fields directly.
 * Parceling uses the constructor's parameter order: nickName, lastName, firstName,
 * firstNameKataKana, lastNameKataKana.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import java.util.BitSet;

final class AutoParcelGson_GetNameResult extends GetNameResult {

    @SerializedName("nickName")
    private final String nickName;
    @SerializedName("lastName")
    private final String lastName;
    @SerializedName("firstName")
    private final String firstName;
    @SerializedName("firstNameKataKana")
    private final String firstNameKataKana;
    @SerializedName("lastNameKataKana")
    private final String lastNameKataKana;

    private AutoParcelGson_GetNameResult(
            String nickName,
            String lastName,
            String firstName,
            String firstNameKataKana,
            String lastNameKataKana) {
        // The exception messages and the toString labels spell some names differently from the
        // fields, as "nickname" and "Katakana". A case-sensitive search of log text for the field
        // spellings "nickName" or "KataKana" will not match.
        if (nickName == null) {
            throw new NullPointerException("Null nickname");
        }
        this.nickName = nickName;
        if (lastName == null) {
            throw new NullPointerException("Null lastName");
        }
        this.lastName = lastName;
        if (firstName == null) {
            throw new NullPointerException("Null firstName");
        }
        this.firstName = firstName;
        if (firstNameKataKana == null) {
            throw new NullPointerException("Null firstNameKatakana");
        }
        this.firstNameKataKana = firstNameKataKana;
        if (lastNameKataKana == null) {
            throw new NullPointerException("Null lastNameKatakana");
        }
        this.lastNameKataKana = lastNameKataKana;
    }

    @Override
    public String getNickName() {
        return nickName;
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
    public String getFirstNameKataKana() {
        return firstNameKataKana;
    }

    @Override
    public String getLastNameKataKana() {
        return lastNameKataKana;
    }

    @Override
    public String toString() {
        return "GetNameResult{"
                + "nickname=" + nickName
                + ", lastName=" + lastName
                + ", firstName=" + firstName
                + ", firstNameKatakana=" + firstNameKataKana
                + ", lastNameKatakana=" + lastNameKataKana
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof GetNameResult) {
            GetNameResult that = (GetNameResult) o;
            // Compares all five strings exactly with String.equals, so names that differ only in
            // letter case are unequal.
            return this.nickName.equals(that.getNickName())
                    && this.lastName.equals(that.getLastName())
                    && this.firstName.equals(that.getFirstName())
                    && this.firstNameKataKana.equals(that.getFirstNameKataKana())
                    && this.lastNameKataKana.equals(that.getLastNameKataKana());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Mixes the five hashes with the same multiply-by-1000003-then-XOR step. Because hashCode
        // and equals use the same five fields, equal objects always produce equal hashes.
        int h = 1;
        h *= 1000003;
        h ^= this.nickName.hashCode();
        h *= 1000003;
        h ^= this.lastName.hashCode();
        h *= 1000003;
        h ^= this.firstName.hashCode();
        h *= 1000003;
        h ^= this.firstNameKataKana.hashCode();
        h *= 1000003;
        h ^= this.lastNameKataKana.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcelGson_GetNameResult> CREATOR = new Parcelable.Creator<AutoParcelGson_GetNameResult>() {
        @Override
        public AutoParcelGson_GetNameResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetNameResult(in);
        }

        @Override
        public AutoParcelGson_GetNameResult[] newArray(int size) {
            return new AutoParcelGson_GetNameResult[size];
        }
    };

    private static final ClassLoader nameLoader = AutoParcelGson_GetNameResult.class.getClassLoader();

    /**
     * The five reads map to constructor parameters by position. Since all are Strings, a reordered
     * writeToParcel still compiles and runs, but it would put, for example, the given name into
     * lastName.
     */
    AutoParcelGson_GetNameResult(Parcel in) {
        this(
                (String) in.readValue(nameLoader),
                (String) in.readValue(nameLoader),
                (String) in.readValue(nameLoader),
                (String) in.readValue(nameLoader),
                (String) in.readValue(nameLoader));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(nickName);
        dest.writeValue(lastName);
        dest.writeValue(firstName);
        dest.writeValue(firstNameKataKana);
        dest.writeValue(lastNameKataKana);
    }

    @Override
    public int describeContents() {
        return 0;
    }

static final class Builder extends NameResultBuilderBase {
   private final BitSet presentFields = new BitSet();
}
}
