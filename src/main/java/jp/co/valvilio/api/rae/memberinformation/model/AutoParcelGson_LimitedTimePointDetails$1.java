package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator exposed as CREATOR. newArray only allocates, so every slot starts null.
 */
final class AutoParcelGson_LimitedTimePointDetails$1
    implements Parcelable.Creator
{
    @Override
    public AutoParcelGson_LimitedTimePointDetails createFromParcel(Parcel parcel)
    {
        return new AutoParcelGson_LimitedTimePointDetails(parcel);
    }

    @Override
    public AutoParcelGson_LimitedTimePointDetails[] newArray(int i)
    {
        return new AutoParcelGson_LimitedTimePointDetails[i];
    }
}
