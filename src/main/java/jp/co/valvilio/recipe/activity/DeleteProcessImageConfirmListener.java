/*
 * On OK, clears the edited step's image URL, stores the step back at its position in the recipe's
 * step list, and then saves the recipe detail.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

class DeleteProcessImageConfirmListener implements DialogInterface.OnClickListener {
    final DeleteProcessImageAction parent;

    DeleteProcessImageConfirmListener(DeleteProcessImageAction parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.parent.activity.editingItem.processImageUrl = null;
        this.parent.activity.recipeEditInfo.processItems.set(this.parent.activity.processPosition, this.parent.activity.editingItem);
        // The step must be written back first, because the save sends recipeEditInfo and not
        // editingItem.
        this.parent.activity.subscriptions.add(this.parent.activity.presenter.saveRecipeDetail(ProcessRequestType.DELETE_IMAGE.ordinal(), this.parent.activity.recipeEditInfo, this.parent.activity.isNewRecipe()));
    }
}
