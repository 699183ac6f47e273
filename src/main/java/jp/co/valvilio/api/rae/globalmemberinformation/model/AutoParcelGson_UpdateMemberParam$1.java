package jp.co.valvilio.api.rae.globalmemberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcelGson_UpdateMemberParam$1 implements Parcelable.Creator<AutoParcelGson_UpdateMemberParam> {
    /**
     * Delegates to the Parcel constructor.
     */
    public AutoParcelGson_UpdateMemberParam createFromParcel(Parcel in) {
        return new AutoParcelGson_UpdateMemberParam(in);
    }

    /**
     * Returns an array of the given size with every slot null.
     */
    public AutoParcelGson_UpdateMemberParam[] newArray(int size) {
        return new AutoParcelGson_UpdateMemberParam[size];
    }
}
