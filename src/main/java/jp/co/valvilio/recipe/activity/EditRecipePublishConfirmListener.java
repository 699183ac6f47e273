/*
 * Runs when publishing is confirmed. After sending a publish tap event, it checks the required
 * items and either starts publishing by recipe id or shows what is missing. On errors it marks
 * them in the editor and opens an alert. That alert's OK button, through
 * EditRecipePublishErrorListener, scrolls to the first error.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import java.util.List;

import jp.co.valvilio.recipe.R;

class EditRecipePublishConfirmListener implements DialogInterface.OnClickListener {
    final EditRecipeActivity activity;

    /**
     * Constructor
     *
     * @param editRecipeActivity EditRecipeActivity
     */
    EditRecipePublishConfirmListener(EditRecipeActivity editRecipeActivity) {
        activity = editRecipeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // sc send event
        activity.sendTapEvent(activity.getString(R.string.sc_recipe_publish_tap));

        // 必須項目の存在チェック
        List items = activity.collectErrors();
        // The list from collectErrors is built once and then checked by hasNoErrors, marked by
        // showErrors and tested by isOnlyGuideLine, so all three see the same items.
        if (activity.hasNoErrors(items)) {
            // 公開処理の発行
            activity.subscriptions.add(activity.presenter.publishRecipe(
                    activity.recipeEditInfo.recipeId));
        } else {
            // 警告の表示
            activity.showErrors(items);
            // When the unticked guideline box is the only error, its message replaces the general
            // required-field message.
            int message = R.string.recipe_edit_publish_required_error;
            if (activity.isOnlyGuideLine(items)) {
                // ガイドラインエラー用のメッセージ
                message = R.string.recipe_edit_publish_required_guide_line_error;
            }
            // The alert is built on the activity. Its OK listener holds this object, which is how
            // it reaches the editor.
            new AlertDialog.Builder(activity)
                    .setMessage(message).setPositiveButton(
                    R.string.ok_btn_text, new EditRecipePublishErrorListener(this)).show();
        }
    }
}
