/*
 * Abstract rank result for AutoParcelGson, giving the current, next-month and higher ranks
 * together with gauge counts and point and purchase thresholds.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

import java.lang.reflect.Type;

@AutoParcelGson
public abstract class GetRankResult
    implements Parcelable
{

    /**
     * Gives callers the concrete implementation class as a java.lang.reflect.Type without naming
     * that class.
     */
    public static Type implementationType()
    {
        return AutoParcelGson_GetRankResult.class;
    }

    public abstract RankType getCurrentRank();

    public abstract RankType getNextMonthRank();

    public abstract RankType getHigherRank();

    public abstract int getGaugePoints();

    public abstract int getGaugePurchases();

    /**
     * Package-private, unlike most accessors here, so only code in this package can read the
     * next-rank thresholds and the card flag.
     */
    abstract int getThresholdPointsForNextRank();

    abstract int getThresholdPurchasesForNextRank();

    public abstract int getThresholdPointsForCurrentRank();

    public abstract int getThresholdPurchasesForCurrentRank();

    public abstract int getThresholdPointsForHigherRank();

    public abstract int getThresholdPurchasesForHigherRank();

    abstract boolean getHasRakutenCard();

    public abstract int getMonthsInCurrentRank();
}
