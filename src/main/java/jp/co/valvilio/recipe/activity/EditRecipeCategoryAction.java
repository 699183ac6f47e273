/*
 * Rx action run when the category item is tapped in the recipe editor. If the editor is not busy,
 * it opens the category editor with the current edit info under the category request code, so the
 * result returns to the editor's onActivityResult. If the editor is busy, it shows the busy error
 * instead.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;

import jp.co.valvilio.recipe.constants.ActivityRequest;
import rx.functions.Action1;

class EditRecipeCategoryAction implements Action1<Void> {
    final EditRecipeActivity activity;

    /**
     * Constructor
     *
     * @param editRecipeActivity EditRecipeActivity
     */
    EditRecipeCategoryAction(EditRecipeActivity editRecipeActivity) {
        activity = editRecipeActivity;
    }

    /**
     * 「カテゴリ」をクリックした場合の処理。
     *
     * @param nothing null
     */
    @Override
    public void call(Void nothing) {
        if (!activity.isBusy()) {
            Intent intent = EditRecipeCategoryActivity.createIntent(activity.recipeEditInfo);
            activity.startActivityForResult(intent, ActivityRequest.EDIT_RECIPE_CATEGORY_EDIT.getRequestCode());
        } else {
            // 処理中のためエラーを表示
            activity.showBusyError();
        }
    }
}
