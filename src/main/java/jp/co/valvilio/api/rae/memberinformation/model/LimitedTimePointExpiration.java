package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import auto.parcelgson.AutoParcelGson;

/**
 * Represents information about expiring limited use points.
 */
@AutoParcelGson
public abstract class LimitedTimePointExpiration implements Parcelable
{
    /**
     * Represents the date when points expire
     * @return : date when points expire
     */
    @Nullable
    public abstract org.threeten.bp.LocalDate getExpirationDate();

    /**
     * Represents the amount of points expiring on {@link #getExpirationDate()}
     * @return : The amount of points expiring on {@link #getExpirationDate()}
     */
    public abstract int getPoints();

    /**
     * @return A newly constructed instance of {@link LimitedTimePointExpirationBuilderBase}.
     */
    public static LimitedTimePointExpirationBuilderBase builder()
    {
        // Returns a new builder. build() fails unless setPoints was called, while the expiration
        // date may stay null.
        return new AutoParcelGson_LimitedTimePointExpiration.Builder();
    }
}
