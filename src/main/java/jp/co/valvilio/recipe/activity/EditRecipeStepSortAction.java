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
        // Starts the step sort task directly, with no isBusy() check.
        activity.executeStepSortTask();
    }
}
