package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator behind CREATOR. It rebuilds a result through the Parcel constructor and sizes arrays for
 * Parcel array reads.
 */
final class AutoParcelGson_GetBasicInfoResult$1
	implements Parcelable.Creator<AutoParcelGson_GetBasicInfoResult>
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

	AutoParcelGson_GetBasicInfoResult$1()
	{
	}
}
