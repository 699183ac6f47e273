/*
 * Checks the report comment when a submit event arrives. Text that is too long or blank gets an
 * alert. Otherwise a confirmation dialog appears, and its post button hands this observer to
 * ReportPostConfirmListener, which does the posting.
 */
package jp.co.valvilio.recipe.activity;

import android.support.v7.app.AlertDialog;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.functions.Action1;

class ReportPostSubmitObserver implements Action1<Void> {
    final RecipeReportPostActivity activity;

    ReportPostSubmitObserver(RecipeReportPostActivity activity) {
        this.activity = activity;
    }

    public void submitPost(Void result) {
        // Whitespace and line breaks are stripped only for the blank check; the length test still
        // counts the raw text.
        String inputText = activity.commentInput.getText().toString().replaceAll("[\\r\\n\\s]", "");
        // Length is checked first, so 81 spaces get the over-limit alert, not the empty one;
        // exactly 80 characters pass.
        if (activity.commentInput.getText().toString().length() > 80) {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.recipe_report_post_over_letter_alert)
                    .setPositiveButton(R.string.ok_btn_text, null)
                    .show();
        } else if (CommonUtils.isNullOrBlankLiteral(inputText)) {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.recipe_report_post_no_letter_alert)
                    .setPositiveButton(R.string.ok_btn_text, null)
                    .show();
        } else {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.recipe_report_post_form_dialog_message)
                    .setNegativeButton(R.string.recipe_report_post_form_dialog_cancel, null)
                    .setPositiveButton(R.string.recipe_report_post_btn, new ReportPostConfirmListener(this))
                    .show();
        }
    }

    @Override
    public void call(Void aVoid) {
        submitPost(aVoid);
    }
}
