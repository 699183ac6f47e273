/*
 * Opens the text editor on the recipe advice field for a result, unless the edit screen is busy,
 * in which case only the busy message appears.
 */
package jp.co.valvilio.recipe.activity;

import jp.co.valvilio.recipe.constants.ActivityRequest;

import rx.functions.Action1;

class EditAdviceAction implements Action1 {
    final EditRecipeActivity activity;

    @Override
    public void call(Object o) {
        // The cast throws for any non-null argument that is not a Void.
        openEditAdvice((Void) o);
    }

    EditAdviceAction(EditRecipeActivity activity) {
        this.activity = activity;
    }

    public void openEditAdvice(Void ignored) {
        if (this.activity.isProcessing()) {
            this.activity.showProcessingMessage();
        } else {
            this.activity.startActivityForResult(EditRecipeTextActivity.createIntent(this.activity.recipeEditInfo, TextFieldType.RECIPE_ADVICE), ActivityRequest.EDIT_RECIPE_ADVICE_EDIT.getRequestCode());
        }
    }
}
