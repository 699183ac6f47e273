package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

/**
 * Response object for the member mail API.
 */
@AutoParcelGson
public abstract class GetMailResult implements Parcelable
{
    /**
     * @return The pc user's email address.
     */
    public abstract String getEmailAddress();

    /**
     * @return The cell phone user's email address.
     */
    public abstract String getMobileEmail();
}
