package jp.co.valvilio.recipe.activity;

import android.view.View;

/**
 * クリックリスナー。
 */
class EditRecipeViewClickListener implements View.OnClickListener {
    final EditRecipeActivity activity;

    /**
     * コンストラクタ。
     *
     * @param editRecipeActivity EditRecipeActivity
     */
    EditRecipeViewClickListener(EditRecipeActivity editRecipeActivity) {
        this.activity = editRecipeActivity;
    }

    @Override
    public void onClick(View v) {
        // Opens the step sort view; no busy check is made before it.
        activity.openSort();
    }
}
