/*
 * Opens the material editor for a result with 2 as the first number, or shows the busy message
 * while processing.
 */
package jp.co.valvilio.recipe.activity;

import jp.co.valvilio.recipe.constants.ActivityRequest;

import rx.functions.Action1;

class EditSecondMaterialAction implements Action1 {
    final EditRecipeActivity activity;

    @Override
    public void call(Object o) {
        openEditSecondMaterial((Void) o);
    }

    EditSecondMaterialAction(EditRecipeActivity activity) {
        this.activity = activity;
    }

    public void openEditSecondMaterial(Void ignored) {
        if (this.activity.isProcessing()) {
            this.activity.showProcessingMessage();
        } else {
            // Both following arguments are -1 here, where the first-material action passes 0 and
            // -1.
            this.activity.startActivityForResult(EditRecipeMaterialActivity.createIntent(this.activity.recipeEditInfo, 2, -1, -1), ActivityRequest.EDIT_RECIPE_MATERIAL_EDIT.getRequestCode());
        }
    }
}
