/*
 * Runs when deletion is confirmed in a dialog. It first sends a delete tap event. It then closes
 * the editor for a recipe still being created, or asks the presenter to delete the existing recipe
 * by its id.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

import jp.co.valvilio.recipe.R;

class EditRecipeDeleteConfirmListener implements DialogInterface.OnClickListener {
    final EditRecipeActivity activity;

    /**
     * Constructor
     *
     * @param editRecipeActivity EditRecipeActivity
     */
    EditRecipeDeleteConfirmListener(EditRecipeActivity editRecipeActivity) {
        activity = editRecipeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // sc send event
        activity.sendTapEvent(activity.getString(R.string.sc_recipe_delete_tap));
        // A recipe still being created is only closed, with no delete request; only an existing
        // recipe gets the DELETE_RECIPE request.
        if (activity.isNewRecipe()) { // 新規作成中の場合
            // 編集画面を閉じる
            activity.finish();
        } else {
            // 既存レシピを削除
            activity.subscriptions.add(activity.presenter.deleteRecipe(
                    RecipeApiRequest.DELETE_RECIPE.getRequestCode(),
                    activity.recipeEditInfo.recipeId));
        }
    }
}
