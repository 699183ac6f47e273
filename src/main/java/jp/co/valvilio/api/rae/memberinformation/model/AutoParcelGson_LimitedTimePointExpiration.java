package jp.co.valvilio.api.rae.memberinformation.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike the other value classes here, this one is not Parcelable. Only the date may be null.
 */
final class AutoParcelGson_LimitedTimePointExpiration extends LimitedTimePointExpiration
{
    @SerializedName("term_end")
    private final org.threeten.bp.LocalDate expirationDate;
    @SerializedName("points")
    private final int points;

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
            // Two null dates count as equal, which matches the zero hash that hashCode uses for a
            // null date.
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
        // With a null date and 5 points, (0 ^ 1000003) * 1000003 wraps to -721379959, and ^ 5 then
        // gives -721379956.
        return (i ^ 0xf4243) * 1000003 ^ points;
    }
}
