package jp.co.valvilio.api.rae.globalmemberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcelGson_UserAddress$1 implements Parcelable.Creator<AutoParcelGson_UserAddress> {
    /**
     * Delegates to the Parcel constructor.
     */
    public AutoParcelGson_UserAddress createFromParcel(Parcel in) {
        return new AutoParcelGson_UserAddress(in);
    }

    /**
     * Returns an array of the given size with every slot null.
     */
    public AutoParcelGson_UserAddress[] newArray(int size) {
        return new AutoParcelGson_UserAddress[size];
    }
}
