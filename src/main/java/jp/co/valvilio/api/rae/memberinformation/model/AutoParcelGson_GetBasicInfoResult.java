/*
 * Holds a profile of gender, optional birth date, nickname and prefecture as an immutable value
 * that Gson maps by the annotated keys and Android can pass in a Parcel. Only birthDay may be
 * null: the constructor rejects null for the other three, and equals and hashCode treat a null
 * birthDay as its own value. The Parcel constructor reads the four values in the order
 * writeToParcel writes them.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import java.util.BitSet;

final class AutoParcelGson_GetBasicInfoResult extends GetBasicInfoResult
{
	public static final Parcelable.Creator<AutoParcelGson_GetBasicInfoResult> CREATOR = new Parcelable.Creator<AutoParcelGson_GetBasicInfoResult>()
{

	@Override
	public AutoParcelGson_GetBasicInfoResult createFromParcel(Parcel parcel)
	{
		return new AutoParcelGson_GetBasicInfoResult(parcel);
	}

	@Override
	public AutoParcelGson_GetBasicInfoResult[] newArray(int i)
	{
		return new AutoParcelGson_GetBasicInfoResult[i];
	}
};
	private static final ClassLoader classLoader = AutoParcelGson_GetBasicInfoResult.class.getClassLoader();
	/**
	 * The JSON key is sex, although the field and getter say gender. Gson matches these keys
	 * case-sensitively, so birthDay and nickName must keep their exact capitalisation.
	 */
	@SerializedName("sex")
	private final GenderType gender;
	@SerializedName("birthDay")
	private final org.threeten.bp.LocalDate birthDay;
	@SerializedName("nickName")
	private final String nickName;
	@SerializedName("prefecture")
	private final String prefecture;

	private AutoParcelGson_GetBasicInfoResult(GenderType gender, @Nullable org.threeten.bp.LocalDate birthDay, String nickName, String prefecture)
	{
		if (gender == null)
		{
			throw new NullPointerException("Null gender");
		} else
		{
			this.gender = gender;
			this.birthDay = birthDay;
			if (nickName == null)
			{
				// The message spells nickname in lower case, unlike the parameter and the JSON
				// key.
				throw new NullPointerException("Null nickname");
			}
			this.nickName = nickName;
			if (prefecture == null)
			{
				throw new NullPointerException("Null prefecture");
			}
			this.prefecture = prefecture;
			return;
		}
	}

	@Override
	public GenderType getGender()
	{
		return gender;
	}

	@Override
	@Nullable
	public org.threeten.bp.LocalDate getBirthDay()
	{
		return birthDay;
	}

	@Override
	public String getNickName()
	{
		return nickName;
	}

	@Override
	public String getPrefecture()
	{
		return prefecture;
	}

	@Override
	public String toString()
	{
		// Prints the labels gender and nickname, not the JSON keys sex and nickName.
		return (new StringBuilder()).append("GetBasicInfoResult{gender=").append(gender).append(", birthDay=").append(birthDay).append(", nickname=").append(nickName).append(", prefecture=").append(prefecture).append("}").toString();
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == this)
		{
			return true;
		}
		if (o instanceof GetBasicInfoResult)
		{
			GetBasicInfoResult getbasicinforesult = (GetBasicInfoResult)o;
			// A null birthDay matches only another null birthDay. The other three fields are safe
			// to dereference because the constructor rejected null for them.
			return gender.equals(getbasicinforesult.getGender()) && (birthDay == null ? getbasicinforesult.getBirthDay() == null : birthDay.equals(getbasicinforesult.getBirthDay())) && nickName.equals(getbasicinforesult.getNickName()) && prefecture.equals(getbasicinforesult.getPrefecture());
		} else
		{
			return false;
		}
	}

	@Override
	public int hashCode()
	{
		// Unrolled form of the usual scheme: i holds the gender step already multiplied by
		// 1000003, and j is 0 for a null birthDay. Because XOR is order-free, j ^ i equals i ^ j.
		// With birthDay null, the result reduces to (i * 1000003 ^ nickName hash) * 1000003 ^
		// prefecture hash.
		int i = (1 * 1000003 ^ gender.hashCode()) * 1000003;
		int j;
		if (birthDay == null)
		{
			j = 0;
		} else
		{
			j = birthDay.hashCode();
		}
		return ((j ^ i) * 1000003 ^ nickName.hashCode()) * 1000003 ^ prefecture.hashCode();
	}

	AutoParcelGson_GetBasicInfoResult(Parcel parcel)
	{
		// Reads gender, birthDay, nickName and prefecture left to right, matching writeToParcel. A
		// null birthDay written there comes back as null and passes the constructor.
		this((GenderType)parcel.readValue(classLoader), (org.threeten.bp.LocalDate)parcel.readValue(classLoader), (String)parcel.readValue(classLoader), (String)parcel.readValue(classLoader));
	}


	@Override
	public void writeToParcel(Parcel parcel, int i)
	{
		parcel.writeValue(gender);
		parcel.writeValue(birthDay);
		parcel.writeValue(nickName);
		parcel.writeValue(prefecture);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

static final class Builder extends GetBasicInfoResultBuilderBase
{

	private final BitSet presentFields;

	Builder()
	{
		presentFields = new BitSet();
	}
}
}
