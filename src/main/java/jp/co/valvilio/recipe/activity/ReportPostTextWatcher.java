/*
 * Mirrors the comment's length in the post form on every change: it updates the counter text,
 * swaps between the disabled and enabled approval buttons, and sets warning colours.
 */
package jp.co.valvilio.recipe.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import jp.co.valvilio.recipe.R;

class ReportPostTextWatcher implements TextWatcher {
    final RecipeReportPostActivity activity;

    ReportPostTextWatcher(RecipeReportPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 入力文字数を表示し、入力有無でボタンを切り替え、80文字を超えたら警告色にする
        int num = s.length();
        // Shows the length against a fixed 80, for example "12 / 80", the same limit
        // ReportPostSubmitObserver enforces.
        activity.remainCommentCount.setText(Integer.toString(num) + " / " + 80);
        if (num > 0) {
            activity.disableApprovalButton.setVisibility(View.GONE);
            activity.enableApprovalButton.setVisibility(View.VISIBLE);
            // 81 or more characters switch the input and the counter to C23 at full opacity; up to
            // 80 uses C11 with the counter at 0.6 alpha.
            if (num > 80) {
                activity.commentInput.setTextColor(activity.getResources().getColor(R.color.C23));
                activity.remainCommentCount.setTextColor(activity.getResources().getColor(R.color.C23));
                activity.remainCommentCount.setAlpha(1.0f);
            } else {
                activity.commentInput.setTextColor(activity.getResources().getColor(R.color.C11));
                activity.remainCommentCount.setTextColor(activity.getResources().getColor(R.color.C11));
                activity.remainCommentCount.setAlpha(0.6f);
            }
        } else {
            // Empty text only swaps the buttons; the colours from the last non-empty text stay as
            // they were.
            activity.disableApprovalButton.setVisibility(View.VISIBLE);
            activity.enableApprovalButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
