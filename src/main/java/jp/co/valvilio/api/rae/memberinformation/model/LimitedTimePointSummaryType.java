/*
 * Limited-time point summary kinds, each carrying an int code, with a lookup from that code.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

public enum LimitedTimePointSummaryType
{
    DAY(1), SECOND(2);

    private final int value;

    private LimitedTimePointSummaryType(int i)
    {
        value = i;
    }

    /**
     * Searches the values linearly for the code; any unmatched code, such as 0 or 3, falls back to
     * DAY.
     */
    public static LimitedTimePointSummaryType valueOf(int i)
    {
        LimitedTimePointSummaryType types[] = values();
        int length = types.length;
        for (int index = 0; index < length; index++)
        {
            LimitedTimePointSummaryType type = types[index];
            if (type.value == i)
            {
                return type;
            }
        }

        return DAY;
    }

    public int getValue()
    {
        return value;
    }
}
