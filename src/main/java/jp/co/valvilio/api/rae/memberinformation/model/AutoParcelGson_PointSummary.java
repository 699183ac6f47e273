package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.threeten.bp.ZonedDateTime;

/**
 * Immutable value. accountNumber and limitedTimePointDetails must be non-null, responseDateTime
 * may be null, and the counts are unchecked ints.
 */
final class AutoParcelGson_PointSummary extends PointSummary
{
    /**
     * Passed to readValue so nested LimitedTimePointDetails and ZonedDateTime values resolve their own
     * classes.
     */
    private static final ClassLoader classLoader;
    public static final Parcelable.Creator<AutoParcelGson_PointSummary> CREATOR = new AutoParcelGson_PointSummary$1();
    @SerializedName("account_number")
    private final String accountNumber;
    @SerializedName("in_fixed_std_point")
    private final int fixedPoints;
    @SerializedName("in_term_point")
    private final int limitedTimePoints;
    @SerializedName("term_point_details")
    private final LimitedTimePointDetails limitedTimePointDetails;
    @SerializedName("in_unfixed_std_point")
    private final int pendingPoints;
    @SerializedName("rakuten_cash")
    private final int rakutenCash;
    @SerializedName("rakuten_super_point")
    private final int rakutenSuperPoints;
    @SerializedName("res_time")
    private final ZonedDateTime responseDateTime;
    @SerializedName("total_point")
    private final int totalPoints;
    @SerializedName("sec_able_point")
    private final int useablePoints;

    /**
     * The Parcel constructor reads values in this parameter order.
     */
    AutoParcelGson_PointSummary(String accountNumber, int totalPoints, int rakutenSuperPoints, int fixedPoints, int pendingPoints, int limitedTimePoints, LimitedTimePointDetails limitedTimePointDetails, 
            int rakutenCash, int useablePoints, ZonedDateTime responseDateTime)
    {
        // Null checks throw before the object is returned, so no partly built instance escapes.
        if (accountNumber == null)
        {
            throw new NullPointerException("Null accountNumber");
        }
        this.accountNumber = accountNumber;
        this.totalPoints = totalPoints;
        this.rakutenSuperPoints = rakutenSuperPoints;
        this.fixedPoints = fixedPoints;
        this.pendingPoints = pendingPoints;
        this.limitedTimePoints = limitedTimePoints;
        // The details object is required even when its list is empty.
        if (limitedTimePointDetails == null)
        {
            throw new NullPointerException("Null limitedTimePointDetails");
        } else
        {
            this.limitedTimePointDetails = limitedTimePointDetails;
            this.rakutenCash = rakutenCash;
            this.useablePoints = useablePoints;
            this.responseDateTime = responseDateTime;
            return;
        }
    }

    @Override
    public String getAccountNumber()
    {
        return accountNumber;
    }

    @Override
    public int getTotalPoints()
    {
        return totalPoints;
    }

    @Override
    public int getRakutenSuperPoints()
    {
        return rakutenSuperPoints;
    }

    @Override
    public int getFixedPoints()
    {
        return fixedPoints;
    }

    @Override
    public int getPendingPoints()
    {
        return pendingPoints;
    }

    @Override
    public int getLimitedTimePoints()
    {
        return limitedTimePoints;
    }

    @Override
    public LimitedTimePointDetails getLimitedTimePointDetails()
    {
        return limitedTimePointDetails;
    }

    @Override
    public int getRakutenCash()
    {
        return rakutenCash;
    }

    @Override
    public int getUseablePoints()
    {
        return useablePoints;
    }

    @Override
    @Nullable
    public ZonedDateTime getResponseDateTime()
    {
        return responseDateTime;
    }

    @Override
    public String toString()
    {
        return (new StringBuilder()).append("PointSummary{accountNumber=").append(accountNumber).append(", ").append("totalPoints=").append(totalPoints).append(", ").append("rakutenSuperPoints=").append(rakutenSuperPoints).append(", ").append("fixedPoints=").append(fixedPoints).append(", ").append("pendingPoints=").append(pendingPoints).append(", ").append("limitedTimePoints=").append(limitedTimePoints).append(", ").append("limitedTimePointDetails=").append(limitedTimePointDetails).append(", ").append("rakutenCash=").append(rakutenCash).append(", ").append("useablePoints=").append(useablePoints).append(", ").append("responseDateTime=").append(responseDateTime).append("}").toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (obj instanceof PointSummary)
        {
            obj = (PointSummary)obj;
            // Matches any PointSummary by its getters. The nullable date is compared last and on
            // its own.
            if (accountNumber.equals(((PointSummary) (obj)).getAccountNumber()) && totalPoints == ((PointSummary) (obj)).getTotalPoints() && rakutenSuperPoints == ((PointSummary) (obj)).getRakutenSuperPoints() && fixedPoints == ((PointSummary) (obj)).getFixedPoints() && pendingPoints == ((PointSummary) (obj)).getPendingPoints() && limitedTimePoints == ((PointSummary) (obj)).getLimitedTimePoints() && limitedTimePointDetails.equals(((PointSummary) (obj)).getLimitedTimePointDetails()) && rakutenCash == ((PointSummary) (obj)).getRakutenCash() && useablePoints == ((PointSummary) (obj)).getUseablePoints())
            {
                if (responseDateTime == null ? ((PointSummary) (obj)).getResponseDateTime() == null : responseDateTime.equals(((PointSummary) (obj)).getResponseDateTime()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        int responseDateTimeHash;
        if (responseDateTime == null)
        {
            responseDateTimeHash = 0;
        } else
        {
            responseDateTimeHash = responseDateTime.hashCode();
        }
        // Each step is (previous * 1000003) ^ nextField, starting from accountNumber.hashCode() ^
        // 1000003. A null date contributes 0.
        return responseDateTimeHash ^ (useablePoints ^ (rakutenCash ^ (limitedTimePointDetails.hashCode() ^ (limitedTimePoints ^ (pendingPoints ^ (fixedPoints ^ (rakutenSuperPoints ^ (totalPoints ^ (accountNumber.hashCode() ^ 0xf4243) * 1000003) * 1000003) * 1000003) * 1000003) * 1000003) * 1000003) * 1000003) * 1000003) * 1000003;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes ten values. The ints are boxed so that readValue returns Integer.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeValue(accountNumber);
        parcel.writeValue(Integer.valueOf(totalPoints));
        parcel.writeValue(Integer.valueOf(rakutenSuperPoints));
        parcel.writeValue(Integer.valueOf(fixedPoints));
        parcel.writeValue(Integer.valueOf(pendingPoints));
        parcel.writeValue(Integer.valueOf(limitedTimePoints));
        // Goes through writeValue, so the nested details object is written and read by its own
        // Parcelable code.
        parcel.writeValue(limitedTimePointDetails);
        parcel.writeValue(Integer.valueOf(rakutenCash));
        parcel.writeValue(Integer.valueOf(useablePoints));
        // A null date is written as a null value and read back as null.
        parcel.writeValue(responseDateTime);
    }

    AutoParcelGson_PointSummary(Parcel parcel)
    {
        // Must follow the write order above. A null or mismatched slot throws on the cast or on
        // unboxing.
        this((String)parcel.readValue(classLoader), ((Integer)parcel.readValue(classLoader)).intValue(), ((Integer)parcel.readValue(classLoader)).intValue(), ((Integer)parcel.readValue(classLoader)).intValue(), ((Integer)parcel.readValue(classLoader)).intValue(), ((Integer)parcel.readValue(classLoader)).intValue(), (LimitedTimePointDetails)parcel.readValue(classLoader), ((Integer)parcel.readValue(classLoader)).intValue(), ((Integer)parcel.readValue(classLoader)).intValue(), (ZonedDateTime)parcel.readValue(classLoader));
    }

    static 
    {
        classLoader = AutoParcelGson_PointSummary.class.getClassLoader();
    }
}
