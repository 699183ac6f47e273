/*
 * Parcelable creator for PrivacyPolicy: createFromParcel and newArray each delegate to a named
 * helper that calls the parcel constructor or allocates the array.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.os.Parcel;
import android.os.Parcelable;

final class PrivacyPolicyCreator implements Parcelable.Creator<PrivacyPolicy> {

    public PrivacyPolicy createFromParcel(Parcel in) {
        return readFromParcel(in);
    }

    public PrivacyPolicy readFromParcel(Parcel in) {
        return new PrivacyPolicy(in);
    }

    public PrivacyPolicy[] newArray(int size) {
        return createPrivacyPolicyArray(size);
    }

    public PrivacyPolicy[] createPrivacyPolicyArray(int size) {
        return new PrivacyPolicy[size];
    }


}
