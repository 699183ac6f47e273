package jp.co.valvilio.recipe.activity;

import android.view.View;

/**
 * クリックリスナー。
 */
class EditRecipeAddClickListener implements View.OnClickListener {
    final EditRecipeActivity activity;

    /**
     * コンストラクタ。
     *
     * @param editRecipeActivity EditRecipeActivity
     */
    EditRecipeAddClickListener(EditRecipeActivity editRecipeActivity) {
        this.activity = editRecipeActivity;
    }

    @Override
    public void onClick(View v) {
        // Adds a step; no busy check is made before it.
        activity.addProcess();
    }
}
