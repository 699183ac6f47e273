package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

/**
 * Response object for the member credit card API. AutoParcelGson_GetCreditResult is the concrete
 * implementation.
 */
@AutoParcelGson
public abstract class GetCreditResult implements Parcelable {

    public abstract String getCardName();

    public abstract String getCardNumber();

    public abstract String getCardExp();

    public abstract String getCardOwner();
}
