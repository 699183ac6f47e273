package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator behind CREATOR. It rebuilds a result through the Parcel constructor and sizes arrays for
 * Parcel array reads.
 */
final class AutoParcelGson_GetAddressResult$1
	implements Parcelable.Creator<AutoParcelGson_GetAddressResult>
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

	AutoParcelGson_GetAddressResult$1()
	{
	}
}
