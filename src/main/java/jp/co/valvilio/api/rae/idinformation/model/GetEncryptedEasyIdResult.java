/*
 * Abstract Parcelable result exposing one string through getEasyId;
 * AutoParcelGson_GetEncryptedEasyIdResult implements it.
 */
package jp.co.valvilio.api.rae.idinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

@AutoParcelGson
public abstract class GetEncryptedEasyIdResult implements Parcelable {
    public abstract String getEasyId();
}
