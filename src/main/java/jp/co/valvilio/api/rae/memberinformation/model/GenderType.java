/*
 * Gender codes that Gson maps from the strings "-1", "0" and "1", with lookups from an int code or
 * from a letter or digit string.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import com.google.gson.annotations.SerializedName;

public enum GenderType
{
    @SerializedName("-1") UNKNOWN(-1),
    @SerializedName("0") MALE(0),
    @SerializedName("1") FEMALE(1);

    private final int value;

    private GenderType(int i)
    {
        value = i;
    }

    /**
     * Searches the values linearly for a matching code and returns UNKNOWN when none matches, so
     * valueOf(2) gives UNKNOWN.
     */
    public static GenderType valueOf(int i)
    {
        GenderType types[] = values();
        int length = types.length;
        for (int index = 0; index < length; index++)
        {
            GenderType type = types[index];
            if (type.value == i)
            {
                return type;
            }
        }

        return UNKNOWN;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * "M" or "0" gives MALE, "F" or "1" gives FEMALE, and anything else, including "m", gives
     * UNKNOWN; s must not be null, since equals is called on it.
     */
    public static GenderType toGenderType(String s)
    {
        if (!s.equals("M") && !s.equals("0"))
        {
            if (s.equals("F") || s.equals("1"))
            {
                return FEMALE;
            }
        } else
        {
            return MALE;
        }
        return UNKNOWN;
    }
}
