/*
 * Rx callback on the feedback screen that, on each emitted event, sends an inquiry-request tap
 * event and then opens RequestActivity.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;

import jp.co.valvilio.recipe.R;

import rx.functions.Action1;

class FeedbackInquiryAction implements Action1<Void> {
    final FeedbackActivity activity;

    FeedbackInquiryAction(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        openInquiry(aVoid);
    }

    public void openInquiry(Void response) {
        // Tracking
        activity.sendTapEvent(activity.getString(R.string.sc_inquiry_request));
        // Redirect to inquiry activity
        Intent nextActivity = new Intent(AnalyticsApplication.getAppContext(),
                RequestActivity.class);
        // The Intent is built with the application context but started from the activity, so the
        // new screen opens in the activity's task.
        activity.startActivity(nextActivity);
    }
}
