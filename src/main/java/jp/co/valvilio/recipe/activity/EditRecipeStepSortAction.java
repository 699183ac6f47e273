package jp.co.valvilio.recipe.activity;

import rx.functions.Action1;

class EditRecipeStepSortAction implements Action1<Void> {
    final EditRecipeActivity activity;

    /**
     * Constructor
     *
     * @param editRecipeActivity EditRecipeActivity
     */
    EditRecipeStepSortAction(EditRecipeActivity editRecipeActivity) {
        activity = editRecipeActivity;
    }

    /**
     * クリックコールバック。
     *
     * @param nothing null
     */
    @Override
    public void call(Void nothing) {
        // Asks to publish directly, with no isBusy() check; confirmPublish checks the sort mode itself.
        activity.confirmPublish();
    }
}
