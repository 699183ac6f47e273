/*
 * Holds one address-book contact as an immutable value. Gson maps it from JSON by the
 * @SerializedName keys, and Android can pass it in a Parcel. Both the Parcel constructor and any
 * direct call go through the private constructor, which rejects null for every String field and
 * for gender but lets birthday and lastUseDate be null. writeToParcel and the Parcel constructor
 * must handle the 25 values in the same order, because readValue carries no field names. equals
 * and hashCode cover every field, so two entries match only when all values match.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import java.util.BitSet;

import org.threeten.bp.ZonedDateTime;

final class AutoParcelGson_GetAddressListEntry extends GetAddressListEntry {
	/**
	 * Android uses this to rebuild instances from a Parcel. The Parcelable contract requires the
	 * name CREATOR.
 * Creator behind CREATOR. It rebuilds an entry through the Parcel constructor and sizes arrays for
 * Parcel array reads.
	 */
	public static final Parcelable.Creator<AutoParcelGson_GetAddressListEntry> CREATOR
	= new Parcelable.Creator<AutoParcelGson_GetAddressListEntry>()
{
	@Override
	public AutoParcelGson_GetAddressListEntry createFromParcel(Parcel parcel)
	{
		// Delegates to the package-private Parcel constructor, so entries rebuilt from a Parcel
		// pass the same null checks as any other construction.
		return new AutoParcelGson_GetAddressListEntry(parcel);
	}

	@Override
	public AutoParcelGson_GetAddressListEntry[] newArray(int i)
	{
		// Only allocates the array: the slots start as null and are filled by the caller.
		return new AutoParcelGson_GetAddressListEntry[i];
	}
};

	/**
	 * Handed to every readValue call so Parcel can look up app-defined classes when it rebuilds
	 * values.
	 */
	private static final ClassLoader classLoader = AutoParcelGson_GetAddressListEntry.class.getClassLoader();

	@SerializedName("contactId")
    private final int contactId;
	@SerializedName("firstName")
    private final String firstName;
	@SerializedName("lastName")
    private final String lastName;
	/**
	 * The JSON keys end in Kana, while the constructor parameters and toString labels say
	 * Katakana. Only the annotation decides what Gson reads and writes.
	 */
	@SerializedName("firstNameKana")
    private final String firstNameKana;
	@SerializedName("lastNameKana")
	private final String lastNameKana;
	@SerializedName("gender")
    private final GenderType gender;
	@SerializedName("birthday")
    private final org.threeten.bp.LocalDate birthday;
	@SerializedName("relationId")
    private final String relationId;
	@SerializedName("nationality")
    private final String nationality;
	@SerializedName("organization")
    private final String organization;
	@SerializedName("jobTitle")
    private final String jobTitle;
	@SerializedName("countryCode")
    private final String countryCode;
	@SerializedName("zip")
    private final String zip;
	@SerializedName("stateCode")
    private final String stateCode;
	@SerializedName("state")
    private final String state;
	@SerializedName("city")
    private final String city;
	@SerializedName("street")
    private final String street;
	/**
	 * Stored under the short key tel. The constructor calls it telephoneNumber, and its null-check
	 * message uses that longer name.
	 */
	@SerializedName("tel")
    private final String tel;
	@SerializedName("fax")
    private final String fax;
	@SerializedName("mobileTel")
    private final String mobileTel;
	@SerializedName("email")
    private final String email;
	@SerializedName("mobileEmail")
    private final String mobileEmail;
	@SerializedName("memo")
    private final String memo;
	/**
	 * Primitive int, so writeValue boxes it to Integer and the Parcel constructor unboxes it
	 * again.
	 */
	@SerializedName("usageCount")
    private final int usageCount;
	@SerializedName("lastUseDate")
    private final ZonedDateTime lastUseDate;

	/**
	 * Parameters arrive in the order that writeToParcel writes the fields and the Parcel
	 * constructor reads them. Each non-nullable reference is checked before it is stored, and the
	 * first null found throws. For example, a valid firstName with a null lastName throws "Null
	 * lastName" before any later field is examined.
	 */
	private AutoParcelGson_GetAddressListEntry(
			int contactId,
			String firstName,
			String lastName,
			String firstNameKatakana,
			String lastNameKatakana,
			GenderType gender,
			@Nullable org.threeten.bp.LocalDate birthday,
			String relationId,
			String nationality,
			String organization,
			String jobTitle,
			String countryCode,
			String zip,
			String stateCode,
			String state,
			String city,
			String street,
			String telephoneNumber,
			String faxNumber,
			String mobileNumber,
			String emailAddress,
			String mobileEmail,
			String memo,
			int usageCount,
			@Nullable ZonedDateTime lastUseDate) {
		super();
		this.contactId = contactId;
		if (firstName == null) {
			throw new NullPointerException("Null firstName");
		}
		this.firstName = firstName;
		if (lastName == null) {
			throw new NullPointerException("Null lastName");
		}
		this.lastName = lastName;
		if (firstNameKatakana == null) {
			throw new NullPointerException("Null firstNameKatakana");
		}
		this.firstNameKana = firstNameKatakana;
		if (lastNameKatakana == null) {
			throw new NullPointerException("Null lastNameKatakana");
		}
		this.lastNameKana = lastNameKatakana;
		if (gender == null) {
			throw new NullPointerException("Null gender");
		}
		this.gender = gender;
		// There is no check here; a null birthday is kept, and equals and hashCode handle it as
		// its own value.
		this.birthday = birthday;
		if (relationId == null) {
			throw new NullPointerException("Null relationId");
		}
		this.relationId = relationId;
		if (nationality == null) {
			throw new NullPointerException("Null nationality");
		}
		this.nationality = nationality;
		if (organization == null) {
			throw new NullPointerException("Null organization");
		}
		this.organization = organization;
		if (jobTitle == null) {
			throw new NullPointerException("Null jobTitle");
		}
		this.jobTitle = jobTitle;
		if (countryCode == null) {
			throw new NullPointerException("Null countryCode");
		}
		this.countryCode = countryCode;
		if (zip == null) {
			throw new NullPointerException("Null zip");
		}
		this.zip = zip;
		if (stateCode == null) {
			throw new NullPointerException("Null stateCode");
		}
		this.stateCode = stateCode;
		if (state == null) {
			throw new NullPointerException("Null state");
		}
		this.state = state;
		if (city == null) {
			throw new NullPointerException("Null city");
		}
		this.city = city;
		if (street == null) {
			throw new NullPointerException("Null street");
		}
		this.street = street;
		if (telephoneNumber == null) {
			throw new NullPointerException("Null telephoneNumber");
		}
		this.tel = telephoneNumber;
		if (faxNumber == null) {
			throw new NullPointerException("Null faxNumber");
		}
		this.fax = faxNumber;
		if (mobileNumber == null) {
			throw new NullPointerException("Null mobileNumber");
		}
		this.mobileTel = mobileNumber;
		if (emailAddress == null) {
			throw new NullPointerException("Null emailAddress");
		}
		this.email = emailAddress;
		if (mobileEmail == null) {
			throw new NullPointerException("Null mobileEmail");
		}
		this.mobileEmail = mobileEmail;
		if (memo == null) {
			throw new NullPointerException("Null memo");
		}
		this.memo = memo;
		// usageCount and lastUseDate are stored without checks; lastUseDate may be null, like
		// birthday.
		this.usageCount = usageCount;
		this.lastUseDate = lastUseDate;
	}

	@Override
	public int getContactId() {
		return contactId;
	}

	@Override
	public String getFirstName() {
		return firstName;
	}

	@Override
	public String getLastName() {
		return lastName;
	}

	@Override
	public String getFirstNameKana() {
		return firstNameKana;
	}

	@Override
	public String getLastNameKana() {
		return lastNameKana;
	}

	@Override
	public GenderType getGender() {
		return gender;
	}

	@Nullable
	@Override
	public org.threeten.bp.LocalDate getBirthday() {
		return birthday;
	}

	@Override
	public String getRelationId() {
		return relationId;
	}

	@Override
	public String getNationality() {
		return nationality;
	}

	@Override
	public String getOrganization() {
		return organization;
	}

	@Override
	public String getJobTitle() {
		return jobTitle;
	}

	@Override
	public String getCountryCode() {
		return countryCode;
	}

	@Override
	public String getZip() {
		return zip;
	}

	@Override
	public String getStateCode() {
		return stateCode;
	}

	@Override
	public String getState() {
		return state;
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
	public String getTel() {
		return tel;
	}

	@Override
	public String getFax() {
		return fax;
	}

	@Override
	public String getMobileTel() {
		return mobileTel;
	}

	@Override
	public String getEmail() {
		return email;
	}

	@Override
	public String getMobileEmail() {
		return mobileEmail;
	}

	@Override
	public String getMemo() {
		return memo;
	}

	@Override
	public int getUsageCount() {
		return usageCount;
	}

	@Nullable
	@Override
	public ZonedDateTime getLastUseDate() {
		return lastUseDate;
	}

	@Override
	public String toString() {
		// Labels follow the constructor parameter names, not the JSON keys, so firstNameKana
		// prints as firstNameKatakana and tel as telephoneNumber. A null birthday or lastUseDate
		// prints as null.
		return "GetAddressListEntry{"
				+ "contactId=" + contactId
				+ ", firstName=" + firstName
				+ ", lastName=" + lastName
				+ ", firstNameKatakana=" + firstNameKana
				+ ", lastNameKatakana=" + lastNameKana
				+ ", gender=" + gender
				+ ", birthday=" + birthday
				+ ", relationId=" + relationId
				+ ", nationality=" + nationality
				+ ", organization=" + organization
				+ ", jobTitle=" + jobTitle
				+ ", countryCode=" + countryCode
				+ ", zip=" + zip
				+ ", stateCode=" + stateCode
				+ ", state=" + state
				+ ", city=" + city
				+ ", street=" + street
				+ ", telephoneNumber=" + tel
				+ ", faxNumber=" + fax
				+ ", mobileNumber=" + mobileTel
				+ ", emailAddress=" + email
				+ ", mobileEmail=" + mobileEmail
				+ ", memo=" + memo
				+ ", usageCount=" + usageCount
				+ ", lastUseDate=" + lastUseDate
				+ "}";
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Accepts any GetAddressListEntry and reads it through its getters, so a different
		// implementation holding the same values compares equal.
		if (o instanceof GetAddressListEntry) {
			GetAddressListEntry that = (GetAddressListEntry) o;
			// Fields other than the two dates are dereferenced directly, relying on the
			// constructor having rejected null for them. The nullable dates match when both are
			// null, and the && chain stops at the first difference.
			return (this.contactId == that.getContactId())
					&& (this.firstName.equals(that.getFirstName()))
					&& (this.lastName.equals(that.getLastName()))
					&& (this.firstNameKana.equals(that.getFirstNameKana()))
					&& (this.lastNameKana.equals(that.getLastNameKana()))
					&& (this.gender.equals(that.getGender()))
					&& ((this.birthday == null) ? (that.getBirthday() == null) : this.birthday.equals(that.getBirthday()))
					&& (this.relationId.equals(that.getRelationId()))
					&& (this.nationality.equals(that.getNationality()))
					&& (this.organization.equals(that.getOrganization()))
					&& (this.jobTitle.equals(that.getJobTitle()))
					&& (this.countryCode.equals(that.getCountryCode()))
					&& (this.zip.equals(that.getZip()))
					&& (this.stateCode.equals(that.getStateCode()))
					&& (this.state.equals(that.getState()))
					&& (this.city.equals(that.getCity()))
					&& (this.street.equals(that.getStreet()))
					&& (this.tel.equals(that.getTel()))
					&& (this.fax.equals(that.getFax()))
					&& (this.mobileTel.equals(that.getMobileTel()))
					&& (this.email.equals(that.getEmail()))
					&& (this.mobileEmail.equals(that.getMobileEmail()))
					&& (this.memo.equals(that.getMemo()))
					&& (this.usageCount == that.getUsageCount())
					&& ((this.lastUseDate == null) ? (that.getLastUseDate() == null) : this.lastUseDate.equals(that.getLastUseDate()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then
		// XORs in that field's hash, with int overflow wrapping. For example, contactId 5 gives 1
		// * 1000003 = 1000003, then 1000003 ^ 5 = 1000006, before firstName is mixed in.
		int h = 1;
		h *= 1000003;
		h ^= contactId;
		h *= 1000003;
		h ^= firstName.hashCode();
		h *= 1000003;
		h ^= lastName.hashCode();
		h *= 1000003;
		h ^= firstNameKana.hashCode();
		h *= 1000003;
		h ^= lastNameKana.hashCode();
		h *= 1000003;
		h ^= gender.hashCode();
		h *= 1000003;
		// A null birthday contributes 0, matching equals, which treats two null birthdays as
		// equal.
		h ^= (birthday == null) ? 0 : this.birthday.hashCode();
		h *= 1000003;
		h ^= relationId.hashCode();
		h *= 1000003;
		h ^= nationality.hashCode();
		h *= 1000003;
		h ^= organization.hashCode();
		h *= 1000003;
		h ^= jobTitle.hashCode();
		h *= 1000003;
		h ^= countryCode.hashCode();
		h *= 1000003;
		h ^= zip.hashCode();
		h *= 1000003;
		h ^= stateCode.hashCode();
		h *= 1000003;
		h ^= state.hashCode();
		h *= 1000003;
		h ^= city.hashCode();
		h *= 1000003;
		h ^= street.hashCode();
		h *= 1000003;
		h ^= tel.hashCode();
		h *= 1000003;
		h ^= fax.hashCode();
		h *= 1000003;
		h ^= mobileTel.hashCode();
		h *= 1000003;
		h ^= email.hashCode();
		h *= 1000003;
		h ^= mobileEmail.hashCode();
		h *= 1000003;
		h ^= memo.hashCode();
		h *= 1000003;
		h ^= usageCount;
		h *= 1000003;
		h ^= (lastUseDate == null) ? 0 : this.lastUseDate.hashCode();
		return h;
	}

	AutoParcelGson_GetAddressListEntry(Parcel in) {
		// Reads in exactly the order writeToParcel writes, since Java evaluates arguments left to
		// right. The Integer casts unbox into the int parameters, so a null read for contactId or
		// usageCount throws NullPointerException.
		this((Integer) in.readValue(classLoader),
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
				(String) in.readValue(classLoader),
				(String) in.readValue(classLoader),
				(String) in.readValue(classLoader),
				(String) in.readValue(classLoader),
				(String) in.readValue(classLoader),
				(String) in.readValue(classLoader),
				(String) in.readValue(classLoader),
				(String) in.readValue(classLoader),
				(Integer) in.readValue(classLoader),
				(ZonedDateTime) in.readValue(classLoader));
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue records a type tag before each value so readValue can return the right
		// object. Reordering these writes without changing the Parcel constructor would shift
		// every later field.
		dest.writeValue(contactId);
		dest.writeValue(firstName);
		dest.writeValue(lastName);
		dest.writeValue(firstNameKana);
		dest.writeValue(lastNameKana);
		dest.writeValue(gender);
		dest.writeValue(birthday);
		dest.writeValue(relationId);
		dest.writeValue(nationality);
		dest.writeValue(organization);
		dest.writeValue(jobTitle);
		dest.writeValue(countryCode);
		dest.writeValue(zip);
		dest.writeValue(stateCode);
		dest.writeValue(state);
		dest.writeValue(city);
		dest.writeValue(street);
		dest.writeValue(tel);
		dest.writeValue(fax);
		dest.writeValue(mobileTel);
		dest.writeValue(email);
		dest.writeValue(mobileEmail);
		dest.writeValue(memo);
		dest.writeValue(usageCount);
		dest.writeValue(lastUseDate);
	}

	@Override
	public int describeContents() {
		// 0 means the contents hold no file descriptors.
		return 0;
	}

static final class Builder extends GetAddressListEntryBuilderBase
{

	private final BitSet presentFields;

	Builder()
	{
		presentFields = new BitSet();
	}
}
}
