package jp.co.valvilio.sdtd.user.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The privacy-policy file: whether a change notice is active, and the notice. Saved by the login
 * screens as JSON so the last notice can be shown again when the file cannot be fetched.
 */
class PrivacyPolicyResult implements Parcelable {

    public static final Parcelable.Creator<PrivacyPolicyResult> CREATOR = new PrivacyPolicyResultCreator();

    final boolean active;

    final PrivacyPolicy privacyPolicy;

    PrivacyPolicyResult(boolean active, PrivacyPolicy privacyPolicy) {
        this.active = active;
        this.privacyPolicy = privacyPolicy;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    PrivacyPolicyResult(Parcel in) {
        this(in.readInt() != 0, (PrivacyPolicy) in.readParcelable(PrivacyPolicy.class.getClassLoader()));
    }

    /**
     * True when the login screens should show the notice.
     */
    boolean isActive() {
        return active;
    }

    PrivacyPolicy getPrivacyPolicy() {
        return privacyPolicy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(active ? 1 : 0);
        dest.writeParcelable(privacyPolicy, flags);
    }
}
