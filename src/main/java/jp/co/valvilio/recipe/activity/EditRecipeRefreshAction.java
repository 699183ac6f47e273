/*
 * Rx action that calls expandMoreArea on the editor whenever it fires. It makes no busy check, and
 * it ignores the value it receives.
 */
package jp.co.valvilio.recipe.activity;

import rx.functions.Action1;

class EditRecipeRefreshAction implements Action1<Void> {
    final EditRecipeActivity activity;

    /**
     * Constructor
     *
     * @param editRecipeActivity EditRecipeActivity
     */
    EditRecipeRefreshAction(EditRecipeActivity editRecipeActivity) {
        activity = editRecipeActivity;
    }

    /**
     * 更新のコールバック。
     *
     * @param nothing null
     */
    @Override
    public void call(Void nothing) {
        activity.expandMoreArea();
    }
}
