/*
 * Click handler that sends every click to the held ReportBugActivity's onSubmitClick, whichever
 * view was clicked.
 */
package jp.co.valvilio.sdtd.feedback.ui;

import android.view.View;

class ReportBugSubmitListener implements android.view.View.OnClickListener {
    final ReportBugActivity activity;

    ReportBugSubmitListener(ReportBugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSubmitClick();
    }
}
