package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

import java.util.List;

/**
 * Represents the details of the user's limited time points.
 */
@AutoParcelGson
public abstract class LimitedTimePointDetails
    implements Parcelable
{
    /**
     * @return List holding details on points expiring within a month.
     */
    public abstract List<LimitedTimePointExpiration> getPointsExpireWithinAMonth();

    /**
     * @return The amount of points valid for more than a month.
     */
    public abstract int getPointsValidForOverAMonth();

    /**
     * @return A newly constructed instance of {@link LimitedTimePointDetailsBuilderBase}.
     */
    public static LimitedTimePointDetailsBuilderBase builder()
    {
        // Each call returns a new builder. The list passed to it must be non-null, or the built
        // value throws.
        return new AutoParcelGson_LimitedTimePointDetails.Builder();
    }

}
