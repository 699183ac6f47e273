/*
 * Parcelable creator for DiscoverApp: createFromParcel calls the package-private Parcel
 * constructor, and newArray allocates a typed array, each through a typed helper.
 */
package jp.co.valvilio.sdtd.discover.models;

import android.os.Parcel;
import android.os.Parcelable;

final class DiscoverAppCreator implements Parcelable.Creator {
    public DiscoverApp createDiscoverApp(Parcel source) {
        return new DiscoverApp(source);
    }

    public DiscoverApp[] newDiscoverAppArray(int length) {
        return new DiscoverApp[length];
    }

    @Override
    public Object[] newArray(int length) {
        return this.newDiscoverAppArray(length);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return this.createDiscoverApp(source);
    }
}
