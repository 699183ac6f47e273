package jp.co.valvilio.recipe.activity;

import rx.functions.Action1;

class EditRecipeStepAction implements Action1<Void> {
    final EditRecipeActivity activity;

    /**
     * Constructor
     *
     * @param editRecipeActivity EditRecipeActivity
     */
    EditRecipeStepAction(EditRecipeActivity editRecipeActivity) {
        activity = editRecipeActivity;
    }

    /**
     * クリックコールバック。
     *
     * @param nothing null
     */
    @Override
    public void call(Void nothing) {
        // Asks to delete the recipe directly; unlike the editor actions, there is no isBusy() check.
        activity.confirmDelete();
    }
}
