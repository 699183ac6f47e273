/*
 * Parcelable creator for PrivacyPolicyResult: createFromParcel delegates to readFromParcel, which
 * calls the parcel constructor, and newArray delegates to a helper that allocates the array.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.os.Parcel;
import android.os.Parcelable;

final class PrivacyPolicyResultCreator implements Parcelable.Creator<PrivacyPolicyResult> {

    public PrivacyPolicyResult createFromParcel(Parcel in) {
        return readFromParcel(in);
    }

    public PrivacyPolicyResult readFromParcel(Parcel in) {
        return new PrivacyPolicyResult(in);
    }

    public PrivacyPolicyResult[] newArray(int size) {
        return createPrivacyPolicyResultArray(size);
    }

    public PrivacyPolicyResult[] createPrivacyPolicyResultArray(int size) {
        return new PrivacyPolicyResult[size];
    }


}
