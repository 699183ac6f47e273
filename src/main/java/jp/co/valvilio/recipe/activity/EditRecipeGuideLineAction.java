/*
 * Rx action for the guideline menu that opens the guideline screen. Unlike the editor actions, it
 * makes no busy check and uses startActivity, so no result comes back to the editor.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;

import rx.functions.Action1;

class EditRecipeGuideLineAction implements Action1<Void> {
    final EditRecipeActivity activity;

    /**
     * Constructor
     *
     * @param editRecipeActivity EditRecipeActivity
     */
    EditRecipeGuideLineAction(EditRecipeActivity editRecipeActivity) {
        activity = editRecipeActivity;
    }

    /**
     * 「ガイドラインメニュー」をクリックした場合の処理。
     *
     * @param nothing null
     */
    @Override
    public void call(Void nothing) {
        Intent intent = new Intent(activity.getApplicationContext(), GuideLineActivity.class);
        activity.startActivity(intent);
    }
}
