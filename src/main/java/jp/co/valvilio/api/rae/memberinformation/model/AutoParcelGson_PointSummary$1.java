package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for the parcel constructor. newArray returns an array of i nulls.
 */
final class AutoParcelGson_PointSummary$1
    implements Parcelable.Creator
{
    @Override
    public AutoParcelGson_PointSummary createFromParcel(Parcel parcel)
    {
        return new AutoParcelGson_PointSummary(parcel);
    }

    @Override
    public AutoParcelGson_PointSummary[] newArray(int i)
    {
        return new AutoParcelGson_PointSummary[i];
    }
}
