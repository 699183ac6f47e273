package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import auto.parcelgson.AutoParcelGson;

import java.lang.reflect.Type;

import org.threeten.bp.ZonedDateTime;

/**
 * Summary of the points held by the member, from the GetPointSummary API. AutoParcelGson_PointSummary
 * is the concrete implementation; only the response date-time may be null.
 */
@AutoParcelGson
public abstract class PointSummary implements Parcelable {

    /**
     * The concrete class, as a reflection Type, for Gson to build.
     */
    public static Type implementationType() {
        return AutoParcelGson_PointSummary.class;
    }

    /**
     * A builder holding every property of this summary, so single properties can be replaced.
     */
    public PointSummaryBuilderBase toBuilder() {
        return new AutoParcelGson_PointSummary.Builder(this);
    }

    public abstract String getAccountNumber();

    public abstract int getTotalPoints();

    public abstract int getRakutenSuperPoints();

    public abstract int getFixedPoints();

    public abstract int getPendingPoints();

    public abstract int getLimitedTimePoints();

    public abstract LimitedTimePointDetails getLimitedTimePointDetails();

    public abstract int getRakutenCash();

    public abstract int getUseablePoints();

    @Nullable
    public abstract ZonedDateTime getResponseDateTime();
}
