/*
 * Holds the start and end dates of the window in which an app is flagged new. The dates are filled
 * from JSON and parceled as two Serializable Bundle entries. isActive compares the window with the
 * device clock at the moment it is called.
 */
package jp.co.valvilio.sdtd.discover.models;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class MarkNewInfo implements Parcelable {

    public static final Creator<MarkNewInfo> CREATOR = new MarkNewInfoCreator();
    
    @SerializedName("start")
    private Date startDate;
    @SerializedName("end")
    private Date endDate;

    MarkNewInfo(Parcel source) {
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        this.startDate = (Date) bundle.getSerializable("startDate");
        this.endDate = (Date) bundle.getSerializable("endDate");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("startDate", startDate);
        bundle.putSerializable("endDate", endDate);
        dest.writeBundle(bundle);
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    /**
     * The end date is required. With end E, the window is active when start < now < E, or when now
     * < E if start is null. A null end always gives false, and both bounds are exclusive.
     */
    public boolean isActive() {
        if (this.getEndDate() != null) {
            Date current = new Date();
            return (this.getStartDate() != null && current.after(this.getStartDate()) && current.before(this.getEndDate())) || (this.getStartDate() == null && current.before(this.getEndDate()));
        } else {
            return false;
        }
    }
}
