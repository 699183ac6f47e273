/*
 * Rx action for a tap on the scene item. When the editor is not busy, it opens the scene editor
 * with the current edit info under the scene request code, so the result returns to the editor.
 * When the editor is busy, it shows the busy error.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;

import jp.co.valvilio.recipe.constants.ActivityRequest;
import rx.functions.Action1;

class EditRecipeSceneAction implements Action1<Void> {
    final EditRecipeActivity activity;

    /**
     * Constructor
     *
     * @param editRecipeActivity EditRecipeActivity
     */
    EditRecipeSceneAction(EditRecipeActivity editRecipeActivity) {
        activity = editRecipeActivity;
    }

    /**
     * シーンのクリックコールバック。
     *
     * @param nothing null
     */
    @Override
    public void call(Void nothing) {
        if (!activity.isBusy()) {
            Intent intent = EditRecipeSceneActivity.createIntent(activity.recipeEditInfo);
            activity.startActivityForResult(intent, ActivityRequest.EDIT_RECIPE_SCENE_EDIT.getRequestCode());
        } else {
            // 処理中のためエラーを表示
            activity.showBusyError();
        }
    }
}
