package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

/**
 * Represents the response from the GetPoint API.
 */
@AutoParcelGson
public abstract class GetPointResult implements Parcelable
{
    /**
     * @return The amount of limited points held by the user.
     */
    public abstract int getLimitedPoint();

    /**
     * @return The amount of temporary points held by the user.
     * @deprecated
     * Refer to {@link #getLimitedPoint()}
     */
    @Deprecated
    public abstract int getTemporaryPoint();

    /**
     * @return The amount of fixed points held by the user.
     */
    public abstract int getFixedPoint();

    /**
     * @return The amount of future (pending) points held by the user.
     */
    public abstract int getFuturePoint();

    /**
     * @return The amount of cash held by the user.
     */
    public abstract int getCash();

    /**
     * @return The rank type of the user.
     */
    public abstract RankType getRank();
}
