/*
 * Dialog button listener that moves the cost spinner, without animation, to the position equal to
 * its adapter's item count. It does so whichever button was pressed.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

class EditRecipeCostSpinnerScrollListener implements DialogInterface.OnClickListener {
    final EditRecipeActivity activity;

    /**
     * Constructor
     *
     * @param editRecipeActivity EditRecipeActivity
     */
    EditRecipeCostSpinnerScrollListener(EditRecipeActivity editRecipeActivity) {
        activity = editRecipeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.costSpinner
                .setSelection(activity.costAdapter.getCount(), false);
    }
}
