/*
 * Holds a point balance result as an immutable value: four int point counts, a RankType rank and
 * an int cash amount, read from JSON through the Gson key names and carried as a Parcelable. Only
 * rank is null-checked; the int fields accept any value, negatives included. writeToParcel boxes
 * each int into an Integer, and the Parcel constructor unboxes them in the same order.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import java.util.BitSet;

final class AutoParcelGson_GetPointResult extends GetPointResult {

    @SerializedName("fixedPoint")
    private final int fixedPoint;
    @SerializedName("temporaryPoint")
    private final int temporaryPoint;
    @SerializedName("futurePoint")
    private final int futurePoint;
    @SerializedName("limitedPoint")
    private final int limitedPoint;
    @SerializedName("rank")
    private final RankType rank;
    @SerializedName("cash")
    private final int cash;

    private AutoParcelGson_GetPointResult(
            int fixedPoint,
            int temporaryPoint,
            int futurePoint,
            int limitedPoint,
            RankType rank,
            int cash) {
        // The ints are stored without range checks.
        this.fixedPoint = fixedPoint;
        this.temporaryPoint = temporaryPoint;
        this.futurePoint = futurePoint;
        this.limitedPoint = limitedPoint;
        if (rank == null) {
            throw new NullPointerException("Null rank");
        }
        this.rank = rank;
        this.cash = cash;
    }

    @Override
    public int getFixedPoint() {
        return fixedPoint;
    }

    /**
     * Although deprecated, this count is still stored, compared in equals, hashed and parceled
     * like the other counts.
     */
    @Deprecated
    @Override
    public int getTemporaryPoint() {
        return temporaryPoint;
    }

    @Override
    public int getFuturePoint() {
        return futurePoint;
    }

    @Override
    public int getLimitedPoint() {
        return limitedPoint;
    }

    @Override
    public RankType getRank() {
        return rank;
    }

    @Override
    public int getCash() {
        return cash;
    }

    @Override
    public String toString() {
        // The labels differ from the field names: temporaryPoint prints as pendingPoints,
        // limitedPoint prints as limitedTimePoints, and cash prints under a longer prefixed label.
        return "GetPointResult{"
                + "fixedPoints=" + fixedPoint
                + ", pendingPoints=" + temporaryPoint
                + ", futurePoints=" + futurePoint
                + ", limitedTimePoints=" + limitedPoint
                + ", rank=" + rank
                + ", rakutenCash=" + cash
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof GetPointResult) {
            GetPointResult that = (GetPointResult) o;
            // Compares the ints with == and rank with equals, all through the getters of any
            // GetPointResult.
            return this.fixedPoint == that.getFixedPoint()
                    && this.temporaryPoint == that.getTemporaryPoint()
                    && this.futurePoint == that.getFuturePoint()
                    && this.limitedPoint == that.getLimitedPoint()
                    && this.rank.equals(that.getRank())
                    && this.cash == that.getCash();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The ints are XORed in directly rather than hashed. For example, fixedPoint 5 turns
        // 1000003 into 1000003 ^ 5 = 1000006 before the next multiply.
        int h = 1;
        h *= 1000003;
        h ^= this.fixedPoint;
        h *= 1000003;
        h ^= this.temporaryPoint;
        h *= 1000003;
        h ^= this.futurePoint;
        h *= 1000003;
        h ^= this.limitedPoint;
        h *= 1000003;
        h ^= this.rank.hashCode();
        h *= 1000003;
        h ^= this.cash;
        return h;
    }

    public static final Parcelable.Creator<AutoParcelGson_GetPointResult> CREATOR = new Parcelable.Creator<AutoParcelGson_GetPointResult>() {
        @Override
        public AutoParcelGson_GetPointResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetPointResult(in);
        }

        @Override
        public AutoParcelGson_GetPointResult[] newArray(int size) {
            return new AutoParcelGson_GetPointResult[size];
        }
    };

    private static final ClassLoader pointLoader = AutoParcelGson_GetPointResult.class.getClassLoader();

    AutoParcelGson_GetPointResult(Parcel in) {
        // Each (Integer) cast is unboxed into an int parameter, so a null value here throws
        // NullPointerException before the constructor body runs. The RankType read is covered by
        // the rank null check instead.
        this(
                (Integer) in.readValue(pointLoader),
                (Integer) in.readValue(pointLoader),
                (Integer) in.readValue(pointLoader),
                (Integer) in.readValue(pointLoader),
                (RankType) in.readValue(pointLoader),
                (Integer) in.readValue(pointLoader));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(fixedPoint);
        dest.writeValue(temporaryPoint);
        dest.writeValue(futurePoint);
        dest.writeValue(limitedPoint);
        // rank goes through Parcel.writeValue, so RankType must be a type that writeValue
        // supports.
        dest.writeValue(rank);
        dest.writeValue(cash);
    }

    @Override
    public int describeContents() {
        return 0;
    }

static final class Builder extends PointResultBuilderBase {
   private final BitSet presentFields = new BitSet();
}
}
