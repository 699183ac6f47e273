/*
 * Holds one expiration entry, a term_end date and a points count, for Gson and Parcel transport.
 * The nested Builder uses a BitSet to record whether setPoints was called, and build throws
 * IllegalStateException naming the missing value otherwise. The date is optional and may stay
 * null. equals treats two null dates as equal, and hashCode folds a null date in as 0.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import java.util.BitSet;

/**
 * Immutable value class. Only the date may be null. The Parcel holds the two values in field order.
 */
final class AutoParcelGson_LimitedTimePointExpiration extends LimitedTimePointExpiration
{
    /**
     * Passed to readValue so the date can be rebuilt with this class's loader.
     */
    private static final ClassLoader classLoader;
    public static final Parcelable.Creator<AutoParcelGson_LimitedTimePointExpiration> CREATOR = new Parcelable.Creator()
{
    @Override
    public AutoParcelGson_LimitedTimePointExpiration createFromParcel(Parcel parcel)
    {
        return new AutoParcelGson_LimitedTimePointExpiration(parcel);
    }

    @Override
    public AutoParcelGson_LimitedTimePointExpiration[] newArray(int i)
    {
        return new AutoParcelGson_LimitedTimePointExpiration[i];
    }
};
    @SerializedName("term_end")
    private final org.threeten.bp.LocalDate expirationDate;
    @SerializedName("points")
    private final int points;

    /**
     * Does no null check, because the date is allowed to be null; both the Builder and the Parcel
     * constructor come through here.
     */
    AutoParcelGson_LimitedTimePointExpiration(org.threeten.bp.LocalDate expirationDate, int points)
    {
        this.expirationDate = expirationDate;
        this.points = points;
    }

    @Override
    @Nullable
    public org.threeten.bp.LocalDate getExpirationDate()
    {
        return expirationDate;
    }

    @Override
    public int getPoints()
    {
        return points;
    }

    @Override
    public String toString()
    {
        return (new StringBuilder()).append("LimitedTimePointExpiration{expirationDate=").append(expirationDate).append(", ").append("points=").append(points).append("}").toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (obj instanceof LimitedTimePointExpiration)
        {
            obj = (LimitedTimePointExpiration)obj;
            // For example, two entries with null dates and 100 points each are equal, while a null
            // date and a set date never are.
            if ((expirationDate == null ? ((LimitedTimePointExpiration) (obj)).getExpirationDate() == null : expirationDate.equals(((LimitedTimePointExpiration) (obj)).getExpirationDate())) && points == ((LimitedTimePointExpiration) (obj)).getPoints())
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        int i;
        if (expirationDate == null)
        {
            i = 0;
        } else
        {
            i = expirationDate.hashCode();
        }
        // With a null date the first term is the same constant for every entry, so entries that
        // differ only in points still get different hashes through the final XOR.
        return (i ^ 0xf4243) * 1000003 ^ points;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // A null date is written as a null value and reads back as null, so the cast in the Parcel
        // constructor passes it through.
        parcel.writeValue(expirationDate);
        parcel.writeValue(Integer.valueOf(points));
    }

    AutoParcelGson_LimitedTimePointExpiration(Parcel parcel)
    {
        // Reads the date and then the points, in the same order writeToParcel used.
        this((org.threeten.bp.LocalDate)parcel.readValue(classLoader), ((Integer)parcel.readValue(classLoader)).intValue());
    }

    static 
    {
        classLoader = AutoParcelGson_LimitedTimePointExpiration.class.getClassLoader();
    }

static final class Builder extends LimitedTimePointExpirationBuilderBase
{

    private org.threeten.bp.LocalDate expirationDate;
    private int points;
    /**
     * Bit 0 stands for points; the date has no bit because it is optional.
     */
    private final BitSet propertiesSet = new BitSet();

    @Override
    public LimitedTimePointExpirationBuilderBase setExpirationDate(org.threeten.bp.LocalDate date)
    {
        expirationDate = date;
        return this;
    }

    @Override
    public LimitedTimePointExpirationBuilderBase setPoints(int i)
    {
        points = i;
        // Marks points as set, even when the value is 0.
        propertiesSet.set(0);
        return this;
    }

    @Override
    public LimitedTimePointExpiration build()
    {
        // A cardinality below 1 means bit 0 is clear; the loop then collects the missing name, and
        // the message reads "Missing required properties: points".
        if (propertiesSet.cardinality() < 1)
        {
            String as[] = new String[1];
            as[0] = "points";
            StringBuilder stringbuilder = new StringBuilder();
            int i = 0;
            while (i < 1) 
            {
                if (!propertiesSet.get(i))
                {
                    stringbuilder.append(' ').append(as[i]);
                }
                i++;
            }
            throw new IllegalStateException((new StringBuilder()).append("Missing required properties:").append(stringbuilder).toString());
        }
        return new AutoParcelGson_LimitedTimePointExpiration(expirationDate, points);
    }

    /**
     * Package-private, so instances come from LimitedTimePointExpiration.builder().
     */
    Builder()
    {
    }
}
}
