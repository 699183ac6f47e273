package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

/**
 * Response object for the telephone number API.
 */
@AutoParcelGson
public abstract class GetTelephoneResult implements Parcelable
{
    /**
     * @return The user's home phone number
     */
    public abstract String getHomeNumber();

    /**
     * @return The user's work phone number
     */
    public abstract String getWorkNumber();

    /**
     * @return The user's mobile phone number
     */
    public abstract String getMobileNumber();
}
