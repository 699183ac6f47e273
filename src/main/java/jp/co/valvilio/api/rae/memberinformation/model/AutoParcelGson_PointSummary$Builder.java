package jp.co.valvilio.api.rae.memberinformation.model;

import java.util.BitSet;

import org.threeten.bp.ZonedDateTime;

final class AutoParcelGson_PointSummary$Builder extends PointSummaryBuilderBase
{

    private String accountNumber;
    private int fixedPoints;
    private int limitedTimePoints;
    private LimitedTimePointDetails limitedTimePointDetails;
    private int pendingPoints;
    /**
     * Bits 0 to 8 mark the nine required setters. responseDateTime is optional and has no bit.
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
        // Passing null still sets the bit, so build() then fails in the constructor with
        // NullPointerException.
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
     * Leaves propertiesSet unchanged, and null is allowed.
     */
    public PointSummaryBuilderBase setResponseDateTime(ZonedDateTime dateTime)
    {
        responseDateTime = dateTime;
        return this;
    }

    @Override
    public PointSummary build()
    {
        // Fewer than nine bits means some required setter was never called.
        if (propertiesSet.cardinality() < 9)
        {
            // Index i of this array must name the property whose setter sets bit i.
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
                    // For example, if only accountNumber is missing, the message is "Missing
                    // required properties: accountNumber".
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

    AutoParcelGson_PointSummary$Builder()
    {
    }

    /**
     * Copies every property, so a builder made from an existing summary builds at once. Later
     * setter calls replace single fields.
     */
    AutoParcelGson_PointSummary$Builder(PointSummary pointsummary)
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
