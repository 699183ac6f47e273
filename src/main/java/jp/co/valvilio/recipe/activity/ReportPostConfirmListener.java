/*
 * Confirms a report post. When pressed, it reads the comment input through the submitter's
 * activity at that moment, posts it through the presenter and adds the subscription to
 * compositeSubscription.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

class ReportPostConfirmListener implements DialogInterface.OnClickListener {
    final ReportPostSubmitObserver submitter;

    ReportPostConfirmListener(ReportPostSubmitObserver submitter) {
        this.submitter = submitter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        submitter.activity.compositeSubscription.add(submitter.activity.presenter.postReport(submitter.activity.commentInput.getText().toString()));
    }
}
