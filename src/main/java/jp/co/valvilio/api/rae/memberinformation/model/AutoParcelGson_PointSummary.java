/*
 * Immutable point summary for one account that Gson fills from keys such as account_number and
 * total_point and that passes between Android components as a Parcelable. It keeps ten values: the
 * constructor requires the account number and the nested LimitedTimePointDetails to be non-null,
 * and the response time is the only one that may be null. The nested Builder marks each of the
 * nine required setters in a BitSet, and build refuses to construct until all nine bits are set.
 * writeToParcel and the Parcel constructor must list the ten values in the same order, which is
 * also the constructor's parameter order.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import java.util.BitSet;

import org.threeten.bp.ZonedDateTime;

final class AutoParcelGson_PointSummary extends PointSummary
{
    /**
     * Passed to readValue so nested LimitedTimePointDetails and ZonedDateTime values resolve their own
     * classes.
     */
    private static final ClassLoader classLoader;
    /**
     * Android uses this to rebuild instances; createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<AutoParcelGson_PointSummary> CREATOR = new Parcelable.Creator()
{
    @Override
    public AutoParcelGson_PointSummary createFromParcel(Parcel parcel)
    {
        return new AutoParcelGson_PointSummary(parcel);
    }

    @Override
    public AutoParcelGson_PointSummary[] newArray(int i)
    {
        return new AutoParcelGson_PointSummary[i];
    }
};
    /**
     * Fields are declared in a different order from the constructor and the Parcel; only the
     * constructor, writeToParcel and the Parcel reads must stay in step.
     */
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
    /**
     * The only nullable field; the builder does not require it.
     */
    @SerializedName("res_time")
    private final ZonedDateTime responseDateTime;
    @SerializedName("total_point")
    private final int totalPoints;
    @SerializedName("sec_able_point")
    private final int useablePoints;

    /**
     * Package-private; both the Builder and the Parcel constructor come through here. The account
     * number is checked before any field is set, and the details are checked after the five int
     * counts.
     */
    AutoParcelGson_PointSummary(String accountNumber, int totalPoints, int rakutenSuperPoints, int fixedPoints, int pendingPoints, int limitedTimePoints, LimitedTimePointDetails limitedTimePointDetails, 
            int rakutenCash, int useablePoints, ZonedDateTime responseDateTime)
    {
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
        // The details object is required because equals and hashCode call methods on it without a
        // null check.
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
            // Compares the nine required values first, the account number and details with equals
            // and the ints with ==; only if all match is the nullable response time compared.
            if (accountNumber.equals(((PointSummary) (obj)).getAccountNumber()) && totalPoints == ((PointSummary) (obj)).getTotalPoints() && rakutenSuperPoints == ((PointSummary) (obj)).getRakutenSuperPoints() && fixedPoints == ((PointSummary) (obj)).getFixedPoints() && pendingPoints == ((PointSummary) (obj)).getPendingPoints() && limitedTimePoints == ((PointSummary) (obj)).getLimitedTimePoints() && limitedTimePointDetails.equals(((PointSummary) (obj)).getLimitedTimePointDetails()) && rakutenCash == ((PointSummary) (obj)).getRakutenCash() && useablePoints == ((PointSummary) (obj)).getUseablePoints())
            {
                // Two null response times count as equal; one null and one set never do.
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
        // Starts from the account number hash and, in constructor order, XORs in each next value
        // and multiplies by the same constant. The response time hash, 0 when null, is XORed in
        // last without a multiply. The hash uses exactly the values equals compares, so equal
        // summaries hash the same.
        return responseDateTimeHash ^ (useablePoints ^ (rakutenCash ^ (limitedTimePointDetails.hashCode() ^ (limitedTimePoints ^ (pendingPoints ^ (fixedPoints ^ (rakutenSuperPoints ^ (totalPoints ^ (accountNumber.hashCode() ^ 0xf4243) * 1000003) * 1000003) * 1000003) * 1000003) * 1000003) * 1000003) * 1000003) * 1000003) * 1000003;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // The write order is account number, the five point counts, details, cash, usable points,
        // then response time; the Parcel constructor reads in this same order.
        parcel.writeValue(accountNumber);
        parcel.writeValue(Integer.valueOf(totalPoints));
        parcel.writeValue(Integer.valueOf(rakutenSuperPoints));
        parcel.writeValue(Integer.valueOf(fixedPoints));
        parcel.writeValue(Integer.valueOf(pendingPoints));
        parcel.writeValue(Integer.valueOf(limitedTimePoints));
        // writeValue records the Parcelable's class with its data, so readValue can rebuild it
        // through that class's CREATOR using classLoader.
        parcel.writeValue(limitedTimePointDetails);
        parcel.writeValue(Integer.valueOf(rakutenCash));
        parcel.writeValue(Integer.valueOf(useablePoints));
        // A null response time is written as a null value and reads back as null.
        parcel.writeValue(responseDateTime);
    }

    AutoParcelGson_PointSummary(Parcel parcel)
    {
        // Each Integer read is unboxed right away, which works because writeToParcel wrote every
        // count as a non-null Integer.
        this((String)parcel.readValue(classLoader), ((Integer)parcel.readValue(classLoader)).intValue(), ((Integer)parcel.readValue(classLoader)).intValue(), ((Integer)parcel.readValue(classLoader)).intValue(), ((Integer)parcel.readValue(classLoader)).intValue(), ((Integer)parcel.readValue(classLoader)).intValue(), (LimitedTimePointDetails)parcel.readValue(classLoader), ((Integer)parcel.readValue(classLoader)).intValue(), ((Integer)parcel.readValue(classLoader)).intValue(), (ZonedDateTime)parcel.readValue(classLoader));
    }

    static 
    {
        classLoader = AutoParcelGson_PointSummary.class.getClassLoader();
    }

static final class Builder extends PointSummaryBuilderBase
{

    private String accountNumber;
    private int fixedPoints;
    private int limitedTimePoints;
    private LimitedTimePointDetails limitedTimePointDetails;
    private int pendingPoints;
    /**
     * Bits 0 to 8 follow the constructor order from accountNumber to useablePoints;
     * responseDateTime has no bit.
     */
    private final BitSet propertiesSet = new BitSet();
    private int rakutenCash;
    private int rakutenSuperPoints;
    private ZonedDateTime responseDateTime;
    private int totalPoints;
    private int useablePoints;

    public PointSummaryBuilderBase setAccountNumber(String s)
    {
        accountNumber = s;
        // The bit is set even when s is null, so build passes its check and the constructor then
        // throws NullPointerException.
        propertiesSet.set(0);
        return this;
    }

    public PointSummaryBuilderBase setTotalPoints(int i)
    {
        totalPoints = i;
        propertiesSet.set(1);
        return this;
    }

    public PointSummaryBuilderBase setRakutenSuperPoints(int i)
    {
        rakutenSuperPoints = i;
        propertiesSet.set(2);
        return this;
    }

    public PointSummaryBuilderBase setFixedPoints(int i)
    {
        fixedPoints = i;
        propertiesSet.set(3);
        return this;
    }

    public PointSummaryBuilderBase setPendingPoints(int i)
    {
        pendingPoints = i;
        propertiesSet.set(4);
        return this;
    }

    public PointSummaryBuilderBase setLimitedTimePoints(int i)
    {
        limitedTimePoints = i;
        propertiesSet.set(5);
        return this;
    }

    @Override
    public PointSummaryBuilderBase setLimitedTimePointDetails(LimitedTimePointDetails limitedtimepointdetails)
    {
        limitedTimePointDetails = limitedtimepointdetails;
        // As with the account number, a null here still sets the bit and fails later in the
        // constructor.
        propertiesSet.set(6);
        return this;
    }

    public PointSummaryBuilderBase setRakutenCash(int i)
    {
        rakutenCash = i;
        propertiesSet.set(7);
        return this;
    }

    public PointSummaryBuilderBase setUseablePoints(int i)
    {
        useablePoints = i;
        propertiesSet.set(8);
        return this;
    }

    /**
     * Sets no bit, because the response time is optional.
     */
    public PointSummaryBuilderBase setResponseDateTime(ZonedDateTime dateTime)
    {
        responseDateTime = dateTime;
        return this;
    }

    @Override
    public PointSummary build()
    {
        // Fewer than nine bits set means at least one required setter was never called. For
        // example, if only setAccountNumber and setTotalPoints ran, bits 0 and 1 are set and the
        // loop appends the other seven names in bit order, starting with " rakutenSuperPoints
        // fixedPoints".
        if (propertiesSet.cardinality() < 9)
        {
            String as[] = new String[9];
            as[0] = "accountNumber";
            as[1] = "totalPoints";
            as[2] = "rakutenSuperPoints";
            as[3] = "fixedPoints";
            as[4] = "pendingPoints";
            as[5] = "limitedTimePoints";
            as[6] = "limitedTimePointDetails";
            as[7] = "rakutenCash";
            as[8] = "useablePoints";
            StringBuilder stringbuilder = new StringBuilder();
            int i = 0;
            while (i < 9) 
            {
                if (!propertiesSet.get(i))
                {
                    stringbuilder.append(' ').append(as[i]);
                }
                i++;
            }
            throw new IllegalStateException((new StringBuilder()).append("Missing required properties:").append(stringbuilder).toString());
        } else
        {
            return new AutoParcelGson_PointSummary(accountNumber, totalPoints, rakutenSuperPoints, fixedPoints, pendingPoints, limitedTimePoints, limitedTimePointDetails, rakutenCash, useablePoints, responseDateTime);
        }
    }

    Builder()
    {
    }

    /**
     * Copies every value from an existing summary through the setters, so all nine bits end up set
     * and build succeeds unless a copied required value is null; callers can change single values
     * before calling build.
     */
    Builder(PointSummary pointsummary)
    {
        setAccountNumber(pointsummary.getAccountNumber());
        setTotalPoints(pointsummary.getTotalPoints());
        setRakutenSuperPoints(pointsummary.getRakutenSuperPoints());
        setFixedPoints(pointsummary.getFixedPoints());
        setPendingPoints(pointsummary.getPendingPoints());
        setLimitedTimePoints(pointsummary.getLimitedTimePoints());
        setLimitedTimePointDetails(pointsummary.getLimitedTimePointDetails());
        setRakutenCash(pointsummary.getRakutenCash());
        setUseablePoints(pointsummary.getUseablePoints());
        setResponseDateTime(pointsummary.getResponseDateTime());
    }
}
}
