/*
 * Parcel factory for SendFeedbackResult: the raw interface methods forward to typed helpers, which
 * call the Parcel constructor or allocate an empty array of the requested size.
 */
package jp.co.valvilio.sdtd.feedback.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SendFeedbackResultCreator implements Parcelable.Creator {
    SendFeedbackResultCreator() {
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return parseResult(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newResultArray(size);
    }

    public SendFeedbackResult parseResult(Parcel in) {
        return new SendFeedbackResult(in);
    }

    public SendFeedbackResult[] newResultArray(int size) {
        return new SendFeedbackResult[size];
    }
}
