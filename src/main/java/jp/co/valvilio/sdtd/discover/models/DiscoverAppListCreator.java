/*
 * Parcelable creator for DiscoverAppList: createFromParcel calls the package-private Parcel
 * constructor, and newArray allocates a typed array, each through a typed helper.
 */
package jp.co.valvilio.sdtd.discover.models;

import android.os.Parcel;
import android.os.Parcelable;

final class DiscoverAppListCreator implements Parcelable.Creator {
    public DiscoverAppList createDiscoverAppList(Parcel source) {
        return new DiscoverAppList(source);
    }

    public DiscoverAppList[] newDiscoverAppListArray(int length) {
        return new DiscoverAppList[length];
    }

    @Override
    public Object[] newArray(int length) {
        return this.newDiscoverAppListArray(length);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return this.createDiscoverAppList(source);
    }
}
