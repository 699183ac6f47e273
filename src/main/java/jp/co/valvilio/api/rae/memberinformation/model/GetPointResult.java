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
     * @return The amount of points held by the user.
     */
    public abstract int getPoints();

    /**
     * @return The amount of points held by the user.
     * @deprecated
     * Refer to {@link #getPoints()}
     */
    @Deprecated
    public abstract int getDeprecatedPoints();

    /**
     * @return The amount of fixed points held by the user.
     */
    public abstract int getFixedPoints();

    /**
     * @return The amount of pending points held by the user.
     */
    public abstract int getPendingPoints();

    /**
     * @return The amount of cash held by the user.
     */
    public abstract int getRakutenCash();

    /**
     * @return The rank type of the user.
     */
    public abstract RankType getRank();
}
