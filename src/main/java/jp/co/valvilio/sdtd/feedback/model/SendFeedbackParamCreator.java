/*
 * Parcel factory for SendFeedbackParam: the raw interface methods forward to typed helpers, which
 * call the package-private Parcel constructor or allocate an empty array of the requested size.
 */
package jp.co.valvilio.sdtd.feedback.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SendFeedbackParamCreator implements Parcelable.Creator {
    SendFeedbackParamCreator() {
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return parseParam(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newParamArray(size);
    }

    public SendFeedbackParam parseParam(Parcel in) {
        return new SendFeedbackParam(in);
    }

    public SendFeedbackParam[] newParamArray(int size) {
        return new SendFeedbackParam[size];
    }
}
