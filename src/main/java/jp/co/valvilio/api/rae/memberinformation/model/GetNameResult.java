package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

/**
 * Response of the GetName API: the member's nickname and names. AutoParcelGson_GetNameResult is the
 * concrete implementation.
 */
@AutoParcelGson
public abstract class GetNameResult implements Parcelable {

    public abstract String getNickName();

    public abstract String getLastName();

    public abstract String getFirstName();

    public abstract String getFirstNameKataKana();

    public abstract String getLastNameKataKana();
}
