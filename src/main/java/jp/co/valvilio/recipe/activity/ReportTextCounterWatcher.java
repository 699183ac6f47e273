/*
 * Updates the approval screen's comment counter and colours on every text change. Unlike the post
 * form's watcher, it changes no buttons.
 */
package jp.co.valvilio.recipe.activity;

import android.text.Editable;
import android.text.TextWatcher;

import jp.co.valvilio.recipe.R;

class ReportTextCounterWatcher implements TextWatcher {
    final RecipeReportApprovalActivity activity;

    ReportTextCounterWatcher(RecipeReportApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 入力文字数を表示し、80文字を超えたら警告色にする
        int num = s.length();
        // The counter reads the length over a fixed 80, for example "85 / 80".
        activity.remainCommentCount.setText(Integer.toString(num) + " / " + 80);
        // Deleting all the text skips the colour branch, so the last colours and alpha remain,
        // such as the warning colours after clearing 81 characters.
        if (num > 0) {
            if (num > 80) {
                activity.commentArea.setTextColor(activity.getResources().getColor(R.color.C23));
                activity.remainCommentCount.setTextColor(activity.getResources().getColor(R.color.C23));
                activity.remainCommentCount.setAlpha(1.0f);
            } else {
                activity.commentArea.setTextColor(activity.getResources().getColor(R.color.C11));
                activity.remainCommentCount.setTextColor(activity.getResources().getColor(R.color.C11));
                activity.remainCommentCount.setAlpha(0.6f);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
