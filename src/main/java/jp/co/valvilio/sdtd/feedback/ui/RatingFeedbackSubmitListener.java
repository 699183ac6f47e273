/*
 * Click handler that sends every click to the held RatingFeedbackActivity's onSubmitClick,
 * whichever view was clicked.
 */
package jp.co.valvilio.sdtd.feedback.ui;

import android.view.View;

class RatingFeedbackSubmitListener implements android.view.View.OnClickListener {
    final RatingFeedbackActivity activity;

    RatingFeedbackSubmitListener(RatingFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSubmitClick();
    }
}
