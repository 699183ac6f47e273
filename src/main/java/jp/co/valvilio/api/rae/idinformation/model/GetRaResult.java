/*
 * Abstract Parcelable result exposing one string through getRa; AutoParcelGson_GetRaResult
 * implements it.
 */
package jp.co.valvilio.api.rae.idinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

@AutoParcelGson
public abstract class GetRaResult implements Parcelable {
    public abstract String getRa();
}
