/*
 * Abstract Parcelable result exposing one string through getOpenId; AutoParcelGson_GetOpenIdResult
 * implements it.
 */
package jp.co.valvilio.api.rae.idinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

@AutoParcelGson
public abstract class GetOpenIdResult implements Parcelable {
    public abstract String getOpenId();
}
