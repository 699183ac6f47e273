/*
 * Approves the current report when the dialog button is pressed. If isCommentApproval is set, it
 * calls acceptReportWithComment with the comment area's text; otherwise it calls acceptReport with
 * the report id alone. The subscription goes into compositeSubscription.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

class ReportApproveClickListener implements DialogInterface.OnClickListener {
    final RecipeReportApprovalActivity activity;

    ReportApproveClickListener(RecipeReportApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.isCommentApproval) {
            activity.compositeSubscription.add(
                    activity.presenter.acceptReportWithComment(activity.reportItem.report_id, activity.commentArea.getText().toString()));
        } else {
            activity.compositeSubscription.add(
                    activity.presenter.acceptReport(activity.reportItem.report_id));
        }
    }
}
