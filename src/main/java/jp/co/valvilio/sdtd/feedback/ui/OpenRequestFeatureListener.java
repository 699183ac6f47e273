/*
 * Click handler that opens RequestFeatureActivity from the held FeedbackTopActivity with
 * startActivityForResult and request code 1, so that activity receives the result.
 */
package jp.co.valvilio.sdtd.feedback.ui;

import android.content.Intent;
import android.view.View;

class OpenRequestFeatureListener implements View.OnClickListener {
    final FeedbackTopActivity activity;

    OpenRequestFeatureListener(FeedbackTopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RequestFeatureActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
