package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

/**
 * Response object for the member address API. AutoParcelGson_GetAddressResult is the concrete
 * implementation.
 */
@AutoParcelGson
public abstract class GetAddressResult implements Parcelable {

    public abstract String getZip();

    public abstract String getPrefecture();

    public abstract String getCity();

    public abstract String getStreet();

    public abstract String getFullAddress();
}
