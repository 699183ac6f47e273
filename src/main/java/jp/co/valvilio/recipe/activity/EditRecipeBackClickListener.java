/*
 * Sends a view tap through the activity's onBackPressed, so the tap takes the same path as the
 * system back key.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

/**
 * クリックリスナー。<br>
 * 戻る操作を行う。
 */
class EditRecipeBackClickListener implements View.OnClickListener {
    final EditRecipeActivity activity;

    /**
     * コンストラクタ。
     *
     * @param editRecipeActivity EditRecipeActivity
     */
    EditRecipeBackClickListener(EditRecipeActivity editRecipeActivity) {
        this.activity = editRecipeActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
