package jp.co.valvilio.sdtd.user.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Notice of a privacy policy change as shown on the login screens: the label text, the text of
 * the link to the revised policy, and the link's URL.
 */
class PrivacyPolicy implements Parcelable {

    public static final Parcelable.Creator<PrivacyPolicy> CREATOR = new PrivacyPolicyCreator();

    final String label;
    final String revise;
    final String url;

    PrivacyPolicy(String label, String revise, String url) {
        this.label = label;
        this.revise = revise;
        this.url = url;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    PrivacyPolicy(Parcel in) {
        this(in.readString(), in.readString(), in.readString());
    }

    String getLabel() {
        return label;
    }

    String getRevise() {
        return revise;
    }

    String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(revise);
        dest.writeString(url);
    }
}
