/*
 * Rx action for a tap on the recipe title. When the editor is not busy, it opens the text editor
 * in FOOD_NAME mode with the current edit info and waits for a result under the food-name request
 * code. When the editor is busy, it shows the busy error instead.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;

import jp.co.valvilio.recipe.constants.ActivityRequest;
import rx.functions.Action1;

class EditRecipeFoodNameAction implements Action1<Void> {
    final EditRecipeActivity activity;

    /**
     * Constructor
     *
     * @param editRecipeActivity EditRecipeActivity
     */
    EditRecipeFoodNameAction(EditRecipeActivity editRecipeActivity) {
        activity = editRecipeActivity;
    }

    /**
     * 「レシピのタイトル」をクリックした場合の処理。
     *
     * @param nothing null
     */
    @Override
    public void call(Void nothing) {
        if (!activity.isBusy()) {
            Intent intent = EditRecipeTextActivity.createIntent(activity.recipeEditInfo, TextFieldType.FOOD_NAME);
            activity.startActivityForResult(intent, ActivityRequest.EDIT_RECIPE_FOOD_NAME_EDIT.getRequestCode());
        } else {
            // 処理中のためエラーを表示
            activity.showBusyError();
        }
    }
}
