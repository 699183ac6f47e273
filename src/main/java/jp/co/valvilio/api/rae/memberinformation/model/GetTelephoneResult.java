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
     * @return The user's phone number
     */
    public abstract String getTelephoneNumber();

    /**
     * @return The user's fax number
     */
    public abstract String getFaxNumber();

    /**
     * @return The user's mobile phone number
     */
    public abstract String getMobileNumber();
}
