package jp.co.valvilio.api.rae.memberinformation.model;

import java.util.BitSet;

final class AutoParcelGson_LimitedTimePointExpiration$Builder extends LimitedTimePointExpirationBuilderBase
{

    private org.threeten.bp.LocalDate expirationDate;
    private int points;
    /**
     * Bit 0 marks that points was set. The date is optional and has no bit.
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
        // Setting points to 0 still counts, because the bit records that the setter was called,
        // not the value.
        propertiesSet.set(0);
        return this;
    }

    @Override
    public LimitedTimePointExpiration build()
    {
        // Lists each unset required name, e.g. "Missing required properties: points".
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

    AutoParcelGson_LimitedTimePointExpiration$Builder()
    {
    }
}
