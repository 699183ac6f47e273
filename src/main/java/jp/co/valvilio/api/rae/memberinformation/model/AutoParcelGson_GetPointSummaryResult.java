/*
 * Wraps a single PointSummary, mapped by Gson from the JSON key "data", as an immutable Parcelable
 * value that can also be created through its Builder. The Builder only stores the summary; the
 * null check runs in the constructor when build() is called.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_GetPointSummaryResult extends GetPointSummaryResult {

    @SerializedName("data")
    private final PointSummary pointSummary;

    private AutoParcelGson_GetPointSummaryResult(
            PointSummary pointSummary) {
        // An absent summary fails here, whether it comes from the Builder or from a parcel.
        if (pointSummary == null) {
            throw new NullPointerException("Null pointSummary");
        }
        this.pointSummary = pointSummary;
    }

    @Override
    public PointSummary getPointSummary() {
        return pointSummary;
    }

    @Override
    public String toString() {
        return "GetPointSummaryResult{"
                + "pointSummary=" + pointSummary
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof GetPointSummaryResult) {
            GetPointSummaryResult that = (GetPointSummaryResult) o;
            return this.pointSummary.equals(that.getPointSummary());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.pointSummary.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcelGson_GetPointSummaryResult> CREATOR = new Parcelable.Creator<AutoParcelGson_GetPointSummaryResult>() {
        @Override
        public AutoParcelGson_GetPointSummaryResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetPointSummaryResult(in);
        }

        @Override
        public AutoParcelGson_GetPointSummaryResult[] newArray(int size) {
            return new AutoParcelGson_GetPointSummaryResult[size];
        }
    };

    private static final ClassLoader pointSummaryLoader = AutoParcelGson_GetPointSummaryResult.class.getClassLoader();

    /**
     * Reads the single PointSummary value. pointSummaryLoader lets readValue resolve the
     * PointSummary class when it was written as a Parcelable or Serializable.
     */
    private AutoParcelGson_GetPointSummaryResult(Parcel in) {
        this(
                (PointSummary) in.readValue(pointSummaryLoader));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(pointSummary);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    static final class Builder extends GetPointSummaryResultBuilderBase {
        /**
         * Stays null until setPointSummary is called; calling build() before that makes the
         * constructor throw NullPointerException.
         */
        private PointSummary pointSummary;

        @Override
        public GetPointSummaryResultBuilderBase setPointSummary(PointSummary pointSummary) {
            this.pointSummary = pointSummary;
            return this;
        }

        @Override
        public GetPointSummaryResult build() {
            // Creates a new instance from the current value on every call, so one builder can
            // produce several results.
            return new AutoParcelGson_GetPointSummaryResult(pointSummary);
        }
    }

}
