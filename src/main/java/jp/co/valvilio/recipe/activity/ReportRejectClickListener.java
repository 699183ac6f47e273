/*
 * Rejects the current report by its report_id through the presenter when the dialog button is
 * pressed, keeping the subscription in the activity's compositeSubscription.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

class ReportRejectClickListener implements DialogInterface.OnClickListener {
    final RecipeReportApprovalActivity activity;

    ReportRejectClickListener(RecipeReportApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.compositeSubscription.add(
                activity.presenter.rejectReport(activity.reportItem.report_id));
    }
}
