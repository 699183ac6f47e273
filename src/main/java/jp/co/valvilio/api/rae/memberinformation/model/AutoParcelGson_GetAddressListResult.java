/*
 * Wraps a list of GetAddressListEntry values under the JSON key contacts, as an immutable value
 * that Gson maps and Android can pass in a Parcel. The list is stored and returned as given,
 * without a copy, so changes made through the caller's reference show through. The constructor
 * rejects only a null list, and an empty list is accepted.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import java.util.BitSet;

import java.util.List;

final class AutoParcelGson_GetAddressListResult extends GetAddressListResult {
    public static final Parcelable.Creator<AutoParcelGson_GetAddressListResult> CREATOR
            = new Parcelable.Creator<AutoParcelGson_GetAddressListResult>() {

        @Override
        public AutoParcelGson_GetAddressListResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetAddressListResult(in);
        }

        @Override
        public AutoParcelGson_GetAddressListResult[] newArray(int size) {
            return new AutoParcelGson_GetAddressListResult[size];
        }
    };

	private static final ClassLoader classLoader = AutoParcelGson_GetAddressListResult.class.getClassLoader();

	@SerializedName("contacts")
    private final List<GetAddressListEntry> contacts;

    private AutoParcelGson_GetAddressListResult(
            List<GetAddressListEntry> contacts) {
        super();
        if (contacts == null) {
            throw new NullPointerException("Null contacts");
        }
        this.contacts = contacts;
    }

    @Override
    public List<GetAddressListEntry> getContacts() {
        return contacts;
    }

    @Override
    public String toString() {
        return "GetAddressListResult{"
                + "contacts=" + contacts
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetAddressListResult) {
            GetAddressListResult that = (GetAddressListResult) o;
            // Delegates to List.equals, so two results match when both lists hold equal entries in
            // the same order.
            return (this.contacts.equals(that.getContacts()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Reduces to 1000003 ^ contacts.hashCode(), the same scheme as the other models with a
        // single field.
        int h = 1;
        h *= 1000003;
        h ^= contacts.hashCode();
        return h;
    }

    private AutoParcelGson_GetAddressListResult(Parcel in) {
        // readValue rebuilds the list element by element using classLoader, which lets Parcel find
        // each entry's CREATOR. The unchecked cast relies on the Parcel holding what writeToParcel
        // wrote.
        this((List<GetAddressListEntry>) in.readValue(classLoader));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(contacts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

static final class Builder extends GetAddressListResultBuilderBase
{

	private final BitSet presentFields;

	Builder()
	{
		presentFields = new BitSet();
	}
}
}
