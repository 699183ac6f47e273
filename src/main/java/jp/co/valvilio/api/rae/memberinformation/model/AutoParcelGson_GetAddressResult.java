/*
 * Holds an address split into zip, prefecture, city and street, plus a fullAddress string, as an
 * immutable value that Gson maps by the annotated keys and Android can pass in a Parcel. The
 * constructor rejects null for all five strings, so equals and hashCode can call methods on them
 * directly. writeToParcel and the Parcel constructor must keep the same five-value order.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import java.util.BitSet;

final class AutoParcelGson_GetAddressResult extends GetAddressResult
{
	public static final Parcelable.Creator<AutoParcelGson_GetAddressResult> CREATOR = new Parcelable.Creator<AutoParcelGson_GetAddressResult>()
{

	@Override
	public AutoParcelGson_GetAddressResult createFromParcel(Parcel parcel)
	{
		return new AutoParcelGson_GetAddressResult(parcel);
	}

	@Override
	public AutoParcelGson_GetAddressResult[] newArray(int i)
	{
		return new AutoParcelGson_GetAddressResult[i];
	}
};

	private static final ClassLoader classLoader = AutoParcelGson_GetAddressResult.class.getClassLoader();

	@SerializedName("zip")
	private final String zip;
	@SerializedName("prefecture")
	private final String prefecture;
	@SerializedName("city")
	private final String city;
	@SerializedName("street")
	private final String street;
	@SerializedName("fullAddress")
	private final String fullAddress;

	private AutoParcelGson_GetAddressResult(String zip, String prefecture, String city, String street, String fullAddress)
	{
		// Checks run in parameter order, so with both zip and city null the message is "Null zip".
		// The else branch and trailing return add only structure: every field is assigned before
		// the constructor finishes.
		if (zip == null)
		{
			throw new NullPointerException("Null zip");
		} else
		{
			this.zip = zip;
			if (prefecture == null)
			{
				throw new NullPointerException("Null prefecture");
			}
			this.prefecture = prefecture;
			if (city == null)
			{
				throw new NullPointerException("Null city");
			}
			this.city = city;
			if (street == null)
			{
				throw new NullPointerException("Null street");
			}
			this.street = street;
			if (fullAddress == null)
			{
				throw new NullPointerException("Null fullAddress");
			}
			this.fullAddress = fullAddress;
			return;
		}
	}

	@Override
	public String getZip()
	{
		return zip;
	}

	@Override
	public String getPrefecture()
	{
		return prefecture;
	}

	@Override
	public String getCity()
	{
		return city;
	}

	@Override
	public String getStreet()
	{
		return street;
	}

	@Override
	public String getFullAddress()
	{
		return fullAddress;
	}

	@Override
	public String toString()
	{
		return (new StringBuilder()).append("GetAddressResult{zip=").append(zip).append(", prefecture=").append(prefecture).append(", city=").append(city).append(", street=").append(street).append(", fullAddress=").append(fullAddress).append("}").toString();
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == this)
		{
			return true;
		}
		if (o instanceof GetAddressResult)
		{
			GetAddressResult getaddressresult = (GetAddressResult)o;
			// Compares through the other object's getters, so any GetAddressResult with equal
			// strings matches. The && chain stops at the first difference.
			return zip.equals(getaddressresult.getZip()) && prefecture.equals(getaddressresult.getPrefecture()) && city.equals(getaddressresult.getCity()) && street.equals(getaddressresult.getStreet()) && fullAddress.equals(getaddressresult.getFullAddress());
		} else
		{
			return false;
		}
	}

	@Override
	public int hashCode()
	{
		// Uses the same scheme as the other models: start at 1, multiply by 1000003 and XOR in
		// each field hash in declaration order. The nested form equals doing it step by step, with
		// int overflow wrapping.
		return ((((1 * 1000003 ^ zip.hashCode()) * 1000003 ^ prefecture.hashCode()) * 1000003 ^ city.hashCode()) * 1000003 ^ street.hashCode()) * 1000003 ^ fullAddress.hashCode();
	}

	AutoParcelGson_GetAddressResult(Parcel parcel)
	{
		// Java evaluates arguments left to right, so the five reads take zip, prefecture, city,
		// street and fullAddress in the order writeToParcel wrote them.
		this((String)parcel.readValue(classLoader), (String)parcel.readValue(classLoader), (String)parcel.readValue(classLoader), (String)parcel.readValue(classLoader), (String)parcel.readValue(classLoader));
	}


	@Override
	public void writeToParcel(Parcel parcel, int i)
	{
		parcel.writeValue(zip);
		parcel.writeValue(prefecture);
		parcel.writeValue(city);
		parcel.writeValue(street);
		parcel.writeValue(fullAddress);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

static final class Builder extends GetAddressResultBuilderBase
{

	private final BitSet presentFields;

	Builder()
	{
		presentFields = new BitSet();
	}
}
}
