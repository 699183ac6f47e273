/*
 * Dialog button handler that cancels the dialog it was pressed on, which also runs that dialog's
 * cancel listener if one is set.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

class ReportPostCancelListener implements DialogInterface.OnClickListener {
    final RecipeReportPostActivity activity;

    ReportPostCancelListener(RecipeReportPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
