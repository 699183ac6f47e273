/*
 * Holds a member rank response as an immutable value: three RankType values for the current,
 * next-month and higher ranks, gauge counts of points and purchases, point and purchase thresholds
 * for reaching the next or higher rank and for keeping the current one, a card-status flag and a
 * count of months kept. Gson fills the fields from the snake_case JSON keys named in
 * @SerializedName, such as p_gauge and c_next_threshold. The constructor null-checks the three
 * ranks and stores the eight ints and the boolean as given. All thirteen fields take part, in one
 * fixed order, in equals, hashCode, toString and both directions of parceling.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import java.util.BitSet;

final class AutoParcelGson_GetRankResult extends GetRankResult {

    @SerializedName("rank_id")
    private final RankType currentRank;
    @SerializedName("next_month_rank_id")
    private final RankType nextMonthRank;
    @SerializedName("higher_rank_id")
    private final RankType higherRank;
    /**
     * Keys with a p_ prefix feed point fields and keys with a c_ prefix feed purchase fields. Keep
     * this pairing exact: both halves are plain ints, so a swapped key would still compile and
     * load.
     */
    @SerializedName("p_gauge")
    private final int gaugePoints;
    @SerializedName("c_gauge")
    private final int gaugePurchases;
    @SerializedName("p_next_threshold")
    private final int thresholdPointsForNextRank;
    @SerializedName("c_next_threshold")
    private final int thresholdPurchasesForNextRank;
    @SerializedName("p_higher_threshold")
    private final int thresholdPointsForHigherRank;
    @SerializedName("c_higher_threshold")
    private final int thresholdPurchasesForHigherRank;
    @SerializedName("p_retain_threshold")
    private final int thresholdPointsForCurrentRank;
    @SerializedName("c_retain_threshold")
    private final int thresholdPurchasesForCurrentRank;
    @SerializedName("card_status")
    private final boolean hasRakutenCard;
    @SerializedName("keep_months")
    private final int monthsInCurrentRank;

    /**
     * Takes thirteen positional parameters, nine of them int or boolean. Every caller, including
     * the Parcel constructor, must pass them in exactly this order, because the compiler cannot
     * catch two int arguments being swapped.
     */
    private AutoParcelGson_GetRankResult(
            RankType currentRank,
            RankType nextMonthRank,
            RankType higherRank,
            int gaugePoints,
            int gaugePurchases,
            int thresholdPointsForNextRank,
            int thresholdPurchasesForNextRank,
            int thresholdPointsForHigherRank,
            int thresholdPurchasesForHigherRank,
            int thresholdPointsForCurrentRank,
            int thresholdPurchasesForCurrentRank,
            boolean hasRakutenCard,
            int monthsInCurrentRank) {
        if (currentRank == null) {
            throw new NullPointerException("Null currentRank");
        }
        this.currentRank = currentRank;
        if (nextMonthRank == null) {
            throw new NullPointerException("Null nextMonthRank");
        }
        this.nextMonthRank = nextMonthRank;
        if (higherRank == null) {
            throw new NullPointerException("Null higherRank");
        }
        this.higherRank = higherRank;
        // None of the counts or thresholds is range-checked; negative values and thresholds lower
        // than the gauge values are stored as given.
        this.gaugePoints = gaugePoints;
        this.gaugePurchases = gaugePurchases;
        this.thresholdPointsForNextRank = thresholdPointsForNextRank;
        this.thresholdPurchasesForNextRank = thresholdPurchasesForNextRank;
        this.thresholdPointsForHigherRank = thresholdPointsForHigherRank;
        this.thresholdPurchasesForHigherRank = thresholdPurchasesForHigherRank;
        this.thresholdPointsForCurrentRank = thresholdPointsForCurrentRank;
        this.thresholdPurchasesForCurrentRank = thresholdPurchasesForCurrentRank;
        this.hasRakutenCard = hasRakutenCard;
        this.monthsInCurrentRank = monthsInCurrentRank;
    }

    @Override
    public RankType getCurrentRank() {
        return currentRank;
    }

    @Override
    public RankType getNextMonthRank() {
        return nextMonthRank;
    }

    @Override
    public RankType getHigherRank() {
        return higherRank;
    }

    @Override
    public int getGaugePoints() {
        return gaugePoints;
    }

    @Override
    public int getGaugePurchases() {
        return gaugePurchases;
    }

    /**
     * This getter is package-private, unlike most of the others. equals can still call it on any
     * GetRankResult because this class is in the same package as GetRankResult.
     */
    @Override
    int getThresholdPointsForNextRank() {
        return thresholdPointsForNextRank;
    }

    @Override
    int getThresholdPurchasesForNextRank() {
        return thresholdPurchasesForNextRank;
    }

    @Override
    public int getThresholdPointsForHigherRank() {
        return thresholdPointsForHigherRank;
    }

    @Override
    public int getThresholdPurchasesForHigherRank() {
        return thresholdPurchasesForHigherRank;
    }

    @Override
    public int getThresholdPointsForCurrentRank() {
        return thresholdPointsForCurrentRank;
    }

    @Override
    public int getThresholdPurchasesForCurrentRank() {
        return thresholdPurchasesForCurrentRank;
    }

    /**
     * Also package-private; equals compares the flag with ==.
     */
    @Override
    boolean getHasRakutenCard() {
        return hasRakutenCard;
    }

    @Override
    public int getMonthsInCurrentRank() {
        return monthsInCurrentRank;
    }

    @Override
    public String toString() {
        return "GetRankResult{"
                + "currentRank=" + currentRank
                + ", nextMonthRank=" + nextMonthRank
                + ", higherRank=" + higherRank
                + ", gaugePoints=" + gaugePoints
                + ", gaugePurchases=" + gaugePurchases
                + ", thresholdPointsForNextRank=" + thresholdPointsForNextRank
                + ", thresholdPurchasesForNextRank=" + thresholdPurchasesForNextRank
                + ", thresholdPointsForHigherRank=" + thresholdPointsForHigherRank
                + ", thresholdPurchasesForHigherRank=" + thresholdPurchasesForHigherRank
                + ", thresholdPointsForCurrentRank=" + thresholdPointsForCurrentRank
                + ", thresholdPurchasesForCurrentRank=" + thresholdPurchasesForCurrentRank
                + ", hasRakutenCard=" + hasRakutenCard
                + ", monthsInCurrentRank=" + monthsInCurrentRank
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof GetRankResult) {
            GetRankResult that = (GetRankResult) o;
            // Compares the three ranks with equals and the ints and boolean with ==, so a single
            // differing gauge or threshold makes two results unequal.
            return this.currentRank.equals(that.getCurrentRank())
                    && this.nextMonthRank.equals(that.getNextMonthRank())
                    && this.higherRank.equals(that.getHigherRank())
                    && this.gaugePoints == that.getGaugePoints()
                    && this.gaugePurchases == that.getGaugePurchases()
                    && this.thresholdPointsForNextRank == that.getThresholdPointsForNextRank()
                    && this.thresholdPurchasesForNextRank == that.getThresholdPurchasesForNextRank()
                    && this.thresholdPointsForHigherRank == that.getThresholdPointsForHigherRank()
                    && this.thresholdPurchasesForHigherRank == that.getThresholdPurchasesForHigherRank()
                    && this.thresholdPointsForCurrentRank == that.getThresholdPointsForCurrentRank()
                    && this.thresholdPurchasesForCurrentRank == that.getThresholdPurchasesForCurrentRank()
                    && this.hasRakutenCard == that.getHasRakutenCard()
                    && this.monthsInCurrentRank == that.getMonthsInCurrentRank();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Runs thirteen rounds of multiply-by-1000003 and XOR; Java int arithmetic wraps on
        // overflow without raising an error.
        int h = 1;
        h *= 1000003;
        h ^= this.currentRank.hashCode();
        h *= 1000003;
        h ^= this.nextMonthRank.hashCode();
        h *= 1000003;
        h ^= this.higherRank.hashCode();
        h *= 1000003;
        h ^= this.gaugePoints;
        h *= 1000003;
        h ^= this.gaugePurchases;
        h *= 1000003;
        h ^= this.thresholdPointsForNextRank;
        h *= 1000003;
        h ^= this.thresholdPurchasesForNextRank;
        h *= 1000003;
        h ^= this.thresholdPointsForHigherRank;
        h *= 1000003;
        h ^= this.thresholdPurchasesForHigherRank;
        h *= 1000003;
        h ^= this.thresholdPointsForCurrentRank;
        h *= 1000003;
        h ^= this.thresholdPurchasesForCurrentRank;
        h *= 1000003;
        // Uses 1231 for true and 1237 for false, the same values Boolean.hashCode returns, so the
        // flag contributes as a boxed Boolean would.
        h ^= this.hasRakutenCard ? 1231 : 1237;
        h *= 1000003;
        h ^= this.monthsInCurrentRank;
        return h;
    }

    public static final Parcelable.Creator<AutoParcelGson_GetRankResult> CREATOR = new Parcelable.Creator<AutoParcelGson_GetRankResult>() {
        @Override
        public AutoParcelGson_GetRankResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetRankResult(in);
        }

        @Override
        public AutoParcelGson_GetRankResult[] newArray(int size) {
            return new AutoParcelGson_GetRankResult[size];
        }
    };

    private static final ClassLoader rankLoader = AutoParcelGson_GetRankResult.class.getClassLoader();

    AutoParcelGson_GetRankResult(Parcel in) {
        // The casts follow the written types: three RankType, eight Integer, one Boolean, then one
        // Integer. A null Integer or Boolean throws NullPointerException on unboxing, and a wrong
        // order either fails a cast or silently swaps two int fields.
        this(
                (RankType) in.readValue(rankLoader),
                (RankType) in.readValue(rankLoader),
                (RankType) in.readValue(rankLoader),
                (Integer) in.readValue(rankLoader),
                (Integer) in.readValue(rankLoader),
                (Integer) in.readValue(rankLoader),
                (Integer) in.readValue(rankLoader),
                (Integer) in.readValue(rankLoader),
                (Integer) in.readValue(rankLoader),
                (Integer) in.readValue(rankLoader),
                (Integer) in.readValue(rankLoader),
                (Boolean) in.readValue(rankLoader),
                (Integer) in.readValue(rankLoader));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in constructor parameter order. The RankType values go through
        // Parcel.writeValue, and the ints and the boolean are boxed before writing.
        dest.writeValue(currentRank);
        dest.writeValue(nextMonthRank);
        dest.writeValue(higherRank);
        dest.writeValue(gaugePoints);
        dest.writeValue(gaugePurchases);
        dest.writeValue(thresholdPointsForNextRank);
        dest.writeValue(thresholdPurchasesForNextRank);
        dest.writeValue(thresholdPointsForHigherRank);
        dest.writeValue(thresholdPurchasesForHigherRank);
        dest.writeValue(thresholdPointsForCurrentRank);
        dest.writeValue(thresholdPurchasesForCurrentRank);
        dest.writeValue(hasRakutenCard);
        dest.writeValue(monthsInCurrentRank);
    }

    @Override
    public int describeContents() {
        return 0;
    }

/**
 * Declares only a presentFields BitSet; this class defines no setters for the thirteen fields.
 */
static final class Builder extends RankResultBuilderBase {
   private final BitSet presentFields = new BitSet();
}
}
