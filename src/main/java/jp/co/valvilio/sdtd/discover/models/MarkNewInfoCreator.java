/*
 * Parcelable creator for MarkNewInfo: createFromParcel calls the package-private Parcel
 * constructor, and newArray allocates a typed array, each through a typed helper.
 */
package jp.co.valvilio.sdtd.discover.models;

import android.os.Parcel;
import android.os.Parcelable;

final class MarkNewInfoCreator implements Parcelable.Creator {
    public MarkNewInfo createMarkNewInfo(Parcel source) {
        return new MarkNewInfo(source);
    }

    public MarkNewInfo[] newMarkNewInfoArray(int length) {
        return new MarkNewInfo[length];
    }

    @Override
    public Object[] newArray(int length) {
        return this.newMarkNewInfoArray(length);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return this.createMarkNewInfo(source);
    }
}
