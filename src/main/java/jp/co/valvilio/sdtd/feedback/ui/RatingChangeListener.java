/*
 * Rating bar listener that asks the held RatingFeedbackActivity to rebuild its options menu on
 * every rating change, whether or not the user made it.
 */
package jp.co.valvilio.sdtd.feedback.ui;

import android.widget.RatingBar;

class RatingChangeListener implements android.widget.RatingBar.OnRatingBarChangeListener {
    final RatingFeedbackActivity activity;

    RatingChangeListener(RatingFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        activity.supportInvalidateOptionsMenu();
    }
}
