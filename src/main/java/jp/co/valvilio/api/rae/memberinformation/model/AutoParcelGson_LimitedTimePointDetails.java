/*
 * Immutable LimitedTimePointDetails that Gson fills from the within_a_month and for_over_a_month
 * keys and that Android can send through a Parcel. The nested Builder holds both values and passes
 * them straight to the private constructor, which rejects a null list. writeToParcel and the
 * Parcel constructor must handle the list first and the int second. equals and hashCode use the
 * same two values and accept any LimitedTimePointDetails, not only this class.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

final class AutoParcelGson_LimitedTimePointDetails extends LimitedTimePointDetails
{
    /**
     * Set once in the static block and passed to readValue, so the list and its elements can be
     * rebuilt with their own classes.
     */
    private static final ClassLoader classLoader;
    /**
     * Android uses this to rebuild instances; createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<AutoParcelGson_LimitedTimePointDetails> CREATOR = new Parcelable.Creator()
{
    @Override
    public AutoParcelGson_LimitedTimePointDetails createFromParcel(Parcel parcel)
    {
        return new AutoParcelGson_LimitedTimePointDetails(parcel);
    }

    @Override
    public AutoParcelGson_LimitedTimePointDetails[] newArray(int i)
    {
        return new AutoParcelGson_LimitedTimePointDetails[i];
    }
};
    @SerializedName("within_a_month")
    private final List<LimitedTimePointExpiration> pointsExpireWithinAMonth;
    @SerializedName("for_over_a_month")
    private final int pointsValidForOverAMonth;

    private AutoParcelGson_LimitedTimePointDetails(List<LimitedTimePointExpiration> pointsExpireWithinAMonth, int pointsValidForOverAMonth)
    {
        // Primitives need no check, so the list is the only value that can make construction fail.
        if (pointsExpireWithinAMonth == null)
        {
            throw new NullPointerException("Null pointsExpireWithinAMonth");
        } else
        {
            this.pointsExpireWithinAMonth = pointsExpireWithinAMonth;
            this.pointsValidForOverAMonth = pointsValidForOverAMonth;
            return;
        }
    }

    @Override
    public List<LimitedTimePointExpiration> getPointsExpireWithinAMonth()
    {
        return pointsExpireWithinAMonth;
    }

    @Override
    public int getPointsValidForOverAMonth()
    {
        return pointsValidForOverAMonth;
    }

    @Override
    public String toString()
    {
        return (new StringBuilder()).append("LimitedTimePointDetails{pointsExpireWithinAMonth=").append(pointsExpireWithinAMonth).append(", ").append("pointsValidForOverAMonth=").append(pointsValidForOverAMonth).append("}").toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (obj instanceof LimitedTimePointDetails)
        {
            obj = (LimitedTimePointDetails)obj;
            // List.equals compares element by element in order, so the same entries in a different
            // order are not equal.
            if (pointsExpireWithinAMonth.equals(((LimitedTimePointDetails) (obj)).getPointsExpireWithinAMonth()) && pointsValidForOverAMonth == ((LimitedTimePointDetails) (obj)).getPointsValidForOverAMonth())
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Mixes the list hash and the int with fixed constants; since equals compares exactly
        // these two values, equal objects hash the same.
        return (pointsExpireWithinAMonth.hashCode() ^ 0xf4243) * 1000003 ^ pointsValidForOverAMonth;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // The order written here must match the reads in the Parcel constructor; the int is boxed
        // because writeValue takes an Object.
        parcel.writeValue(pointsExpireWithinAMonth);
        parcel.writeValue(Integer.valueOf(pointsValidForOverAMonth));
    }

    AutoParcelGson_LimitedTimePointDetails(Parcel parcel)
    {
        // Reads in the order writeToParcel wrote; unboxing works because the second value was
        // written as a non-null Integer.
        this((List)parcel.readValue(classLoader), ((Integer)parcel.readValue(classLoader)).intValue());
    }

    static 
    {
        classLoader = AutoParcelGson_LimitedTimePointDetails.class.getClassLoader();
    }

    /**
     * Has no required-field check of its own: a list never set reaches the constructor as null and
     * throws NullPointerException, and an int never set stays 0.
     */
    static final class Builder extends LimitedTimePointDetailsBuilderBase
    {
        private List<LimitedTimePointExpiration> pointsExpireWithinAMonth;
        private int pointsValidForOverAMonth;

        @Override
        public LimitedTimePointDetailsBuilderBase setPointsExpireWithinAMonth(List<LimitedTimePointExpiration> list)
        {
            pointsExpireWithinAMonth = list;
            return this;
        }

        @Override
        public LimitedTimePointDetailsBuilderBase setPointsValidForOverAMonth(int i)
        {
            pointsValidForOverAMonth = i;
            return this;
        }

        @Override
        public LimitedTimePointDetails build()
        {
            return new AutoParcelGson_LimitedTimePointDetails(pointsExpireWithinAMonth, pointsValidForOverAMonth);
        }
    }
}
