/*
 * Dialog button listener that moves the indication spinner, without animation, to the position
 * equal to its adapter's item count. The pressed button is not checked.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

class EditRecipeDeleteSpinnerScrollListener implements DialogInterface.OnClickListener {
    final EditRecipeActivity activity;

    /**
     * Constructor
     *
     * @param editRecipeActivity EditRecipeActivity
     */
    EditRecipeDeleteSpinnerScrollListener(EditRecipeActivity editRecipeActivity) {
        activity = editRecipeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.indicationSpinner
                .setSelection(activity.indicationAdapter.getCount(), false);
    }
}
