/*
 * Click handler that sends every click to the held RequestFeatureActivity's onSubmitClick,
 * whichever view was clicked.
 */
package jp.co.valvilio.sdtd.feedback.ui;

import android.view.View;

class RequestFeatureSubmitListener implements View.OnClickListener {
    final RequestFeatureActivity activity;

    RequestFeatureSubmitListener(RequestFeatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSubmitClick();
    }
}
