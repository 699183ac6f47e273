/*
 * Opens the text editor on the recipe description for a result, or shows the busy message while
 * the edit screen is processing.
 */
package jp.co.valvilio.recipe.activity;

import jp.co.valvilio.recipe.constants.ActivityRequest;

import rx.functions.Action1;

class EditDescriptionAction implements Action1 {
    final EditRecipeActivity activity;

    @Override
    public void call(Object o) {
        openEditDescription((Void) o);
    }

    EditDescriptionAction(EditRecipeActivity activity) {
        this.activity = activity;
    }

    public void openEditDescription(Void ignored) {
        if (this.activity.isProcessing()) {
            this.activity.showProcessingMessage();
        } else {
            // Advice edits use the same text editor, and the request code is what tells the two
            // results apart.
            this.activity.startActivityForResult(EditRecipeTextActivity.createIntent(this.activity.recipeEditInfo, TextFieldType.RECIPE_DESCRIPTION), ActivityRequest.EDIT_RECIPE_DESCRIPTION_EDIT.getRequestCode());
        }
    }
}
