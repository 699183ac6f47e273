package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import auto.parcelgson.AutoParcelGson;

/**
 * Response object for the member info API.
 */
@AutoParcelGson
public abstract class GetBasicInfoResult implements Parcelable
{
    /**
     * @return The user's nickname.
     */
    public abstract String getNickName();

    /**
     * @return The user's prefecture.
     */
    public abstract String getPrefecture();

    /**
     * @return The user's gender.
     */
    public abstract GenderType getGender();

    /**
     * @return The user's birth date, if available.
     */
    @Nullable
    public abstract org.threeten.bp.LocalDate getBirthDay();
}
