/*
 * Parcelable model whose single abstract getter returns the authentication token string.
 */
package jp.co.valvilio.api.rae.globalmemberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

@AutoParcelGson
public abstract class UserAuth implements Parcelable {

    /** 認証トークン */
    public abstract String getAuthToken();
}
