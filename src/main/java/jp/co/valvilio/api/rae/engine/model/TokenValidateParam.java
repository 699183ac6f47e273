/*
 * Declares a Parcelable value holding an access token and an optional scope set.
 */
package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import auto.parcelgson.AutoParcelGson;

import java.util.Set;

@AutoParcelGson
public abstract class TokenValidateParam implements Parcelable {

    public abstract String getAccessToken();

    @Nullable
    public abstract Set<String> getScopes();

}
