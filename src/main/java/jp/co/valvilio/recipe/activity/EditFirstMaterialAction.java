/*
 * Opens the material editor for a result, or shows the busy message while processing.
 */
package jp.co.valvilio.recipe.activity;

import jp.co.valvilio.recipe.constants.ActivityRequest;

import rx.functions.Action1;

class EditFirstMaterialAction implements Action1 {
    final EditRecipeActivity activity;

    @Override
    public void call(Object o) {
        openEditFirstMaterial((Void) o);
    }

    EditFirstMaterialAction(EditRecipeActivity activity) {
        this.activity = activity;
    }

    public void openEditFirstMaterial(Void ignored) {
        if (this.activity.isProcessing()) {
            this.activity.showProcessingMessage();
        } else {
            // The third argument is where AddMaterialAction passes the new item's index; here it
            // is 0, and no item is added first.
            this.activity.startActivityForResult(EditRecipeMaterialActivity.createIntent(this.activity.recipeEditInfo, 1, 0, -1), ActivityRequest.EDIT_RECIPE_MATERIAL_EDIT.getRequestCode());
        }
    }
}
