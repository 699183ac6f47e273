package jp.co.valvilio.api.rae.memberinformation.model;

import com.google.gson.annotations.SerializedName;

/**
 * Represents the rank type of the user.
 */
public enum RankType
{
    /** The member doesn't currently have a rank */
    @SerializedName("0") NONE(0),

    /** The member has the regular rank */
    @SerializedName("1") REGULAR(1),

    /** The member has the Silver rank */
    @SerializedName("2") SILVER(2),

    /** The member has the Gold rank */
    @SerializedName("3") GOLD(3),

    /** The member has the Platinum rank */
    @SerializedName("4") PLATINUM(4),

    /** The member has the Diamond rank */
    @SerializedName("5") DIAMOND(5);

    private final int value;

    private RankType(int i)
    {
        value = i;
    }

    /**
     * Unknown numbers, e.g. 6 or -1, fall back to NONE. This overloads Enum.valueOf(String).
     */
    public static RankType valueOf(int i)
    {
        RankType types[] = values();
        int length = types.length;
        for (int index = 0; index < length; index++)
        {
            RankType type = types[index];
            if (type.value == i)
            {
                return type;
            }
        }

        return NONE;
    }

    /**
     * Compares by ordinal, so declaration order sets the ranking and reordering constants changes
     * results. No arguments give NONE, and elements must be non-null.
     */
    public static RankType max(RankType... rankTypes)
    {
        RankType highest = NONE;
        int length = rankTypes.length;
        for (int index = 0; index < length; index++)
        {
            RankType candidate = rankTypes[index];
            // On a tie the value already held is kept.
            if (highest.ordinal() >= candidate.ordinal())
            {
                candidate = highest;
            }
            highest = candidate;
        }

        return highest;
    }

    public int getValue()
    {
        return value;
    }
}
