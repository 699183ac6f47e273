/*
 * Rx action for a tap on the used-products item. When the editor is not busy, it opens the product
 * editor with the current edit info under the product request code. When the editor is busy, it
 * shows the busy error.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;

import jp.co.valvilio.recipe.constants.ActivityRequest;
import rx.functions.Action1;

class EditRecipeProductAction implements Action1<Void> {
    final EditRecipeActivity activity;

    /**
     * Constructor
     *
     * @param editRecipeActivity EditRecipeActivity
     */
    EditRecipeProductAction(EditRecipeActivity editRecipeActivity) {
        activity = editRecipeActivity;
    }

    /**
     * 使用した商品をクリックした場合の処理。
     *
     * @param nothing null
     */
    @Override
    public void call(Void nothing) {
        if (!activity.isBusy()) {
            Intent intent = EditRecipeProductActivity.createIntent(activity.recipeEditInfo);
            activity.startActivityForResult(intent, ActivityRequest.EDIT_RECIPE_PRODUCT_EDIT.getRequestCode());
        } else {
            // 処理中のためエラーを表示
            activity.showBusyError();
        }
    }
}
