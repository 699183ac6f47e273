package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator behind CREATOR. It rebuilds an entry through the Parcel constructor and sizes arrays for
 * Parcel array reads.
 */
final class AutoParcelGson_GetAddressListEntry$1
	implements Parcelable.Creator<AutoParcelGson_GetAddressListEntry>
{
	@Override
	public AutoParcelGson_GetAddressListEntry createFromParcel(Parcel parcel)
	{
		return new AutoParcelGson_GetAddressListEntry(parcel);
	}

	@Override
	public AutoParcelGson_GetAddressListEntry[] newArray(int i)
	{
		return new AutoParcelGson_GetAddressListEntry[i];
	}

	AutoParcelGson_GetAddressListEntry$1()
	{
	}
}
