/*
 * Wraps a list of DiscoverApp entries so a fetched result can be iterated, compared and parceled
 * as one object. setApps and getApps copy the list, so callers never hold the backing list. The
 * list starts as an empty immutable list until setApps or the Parcel constructor replaces it.
 * Equality and hash code come from the element lists.
 */
package jp.co.valvilio.sdtd.discover.models;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DiscoverAppList implements Parcelable, Iterable<DiscoverApp> {
    public static final Parcelable.Creator<DiscoverAppList> CREATOR = new DiscoverAppListCreator();

    private List<DiscoverApp> apps = Collections.emptyList();

    public DiscoverAppList() {

    }

    /**
     * Reads the list stored under "apps" by writeToParcel; the class loader is needed to rebuild
     * the DiscoverApp elements.
     */
    DiscoverAppList(Parcel source) {
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        this.apps = bundle.getParcelableArrayList("apps");
    }

    public static DiscoverAppList fromList(List<DiscoverApp> apps) {
        DiscoverAppList appList = new DiscoverAppList();
        appList.setApps(apps);
        return appList;
    }

    public void setApps(List<DiscoverApp> apps) {
        // The copy keeps later changes to the caller's list from reaching this object.
        this.apps = new ArrayList<>(apps);
    }

    public int size() {
        return this.apps.size();
    }

    public DiscoverApp getApp(int index) {
        return this.apps.get(index);
    }

    public List<DiscoverApp> getApps() {
        return new ArrayList<>(this.apps);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(DiscoverAppList.class.getSimpleName()).append(":");
        if (size() == 0) {
            builder.append("empty");
        } else {
            builder.append("size=").append(size());
        }
        return builder.toString();
    }

    @Override
    public boolean equals(Object another) {
        if (this == another)
            return true;
        if (!(another instanceof DiscoverAppList))
            return false;
        return this.apps.equals(((DiscoverAppList) another).apps);
    }

    @Override
    public int hashCode() {
        return this.apps.hashCode();
    }

    @Override
    public Iterator<DiscoverApp> iterator() {
        return this.apps.iterator();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel destination, int flag) {
        Bundle bundle = new Bundle();
        // Copies into an ArrayList because putParcelableArrayList takes only that type.
        bundle.putParcelableArrayList("apps", new ArrayList<>(this.apps));
        destination.writeBundle(bundle);
    }
}
