/*
 * OK handler for the image-delete dialog: asks the presenter to delete the recipe's image under
 * request code 20011 and keeps the returned subscription in the activity's composite.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

class DeleteImageDialogClickListener implements DialogInterface.OnClickListener {
    final DeleteImageAction parent;

    DeleteImageDialogClickListener(DeleteImageAction parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.parent.activity.subscriptions.add(this.parent.activity.presenter.deleteRecipeImage(RecipeApiRequest.DELETE_RECIPE_IMAGE.getRequestCode(), this.parent.activity.recipeEditInfo.recipeId));
    }
}
