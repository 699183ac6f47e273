package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

/**
 *  Represents the response from the GetPointSummary API, containing the point summary of the user.
 */
@AutoParcelGson
public abstract class GetPointSummaryResult implements Parcelable
{
    /**
     * @return The summary of points held by the user.
     */
    public abstract PointSummary getPointSummary();

    /**
     * @return A newly constructed instance of {@link GetPointSummaryResultBuilderBase}.
     */
    public static GetPointSummaryResultBuilderBase builder()
    {
        // Each call returns a fresh builder, so state is not shared between callers.
        return new AutoParcelGson_GetPointSummaryResult.Builder();
    }

}
