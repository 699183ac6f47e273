/*
 * Click handler that opens the rating form under request code 1, the code FeedbackTopActivity's
 * onActivityResult checks before closing itself after a successful send.
 */
package jp.co.valvilio.sdtd.feedback.ui;

import android.content.Intent;
import android.view.View;

class OpenRatingListener implements View.OnClickListener {
  final FeedbackTopActivity activity;

  OpenRatingListener(FeedbackTopActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity, RatingFeedbackActivity.class);
    activity.startActivityForResult(intent, 1);
  }
}
