/*
 * OK-button listener of the publish error alert. It reaches the editor through the confirm
 * listener that created it and scrolls to the first error.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

class EditRecipePublishErrorListener implements DialogInterface.OnClickListener {
    final EditRecipePublishConfirmListener owner;

    /**
     * Constructor
     *
     * @param editRecipePublishConfirmListener EditRecipePublishConfirmListener
     */
    EditRecipePublishErrorListener(EditRecipePublishConfirmListener editRecipePublishConfirmListener) {
        owner = editRecipePublishConfirmListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditRecipeActivity activity1 = owner.activity;
        activity1.scrollToFirstError();
    }
}
