package jp.co.valvilio.api.rae.globalmemberinformation.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import auto.parcelgson.AutoParcelGson;

/**
 * Parameters for updating a member; every property may be null. AutoParcelGson_UpdateMemberParam is
 * the concrete implementation.
 */
@AutoParcelGson
public abstract class UpdateMemberParam implements Parcelable {

    @Nullable
    public abstract String getUsername();

    @Nullable
    public abstract String getPassword();

    @Nullable
    public abstract String getIpAddress();

    @Nullable
    public abstract String getRegistrationRoute();

    @Nullable
    public abstract String getClientMemberId();

    @Nullable
    public abstract String getSecurityParameters();

    @Nullable
    public abstract UserProfile getProfile();
}
