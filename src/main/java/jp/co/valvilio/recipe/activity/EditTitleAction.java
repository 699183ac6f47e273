/*
 * Opens the title editor for a result, or shows the busy message while the edit screen is
 * processing.
 */
package jp.co.valvilio.recipe.activity;

import jp.co.valvilio.recipe.constants.ActivityRequest;

import rx.functions.Action1;

class EditTitleAction implements Action1 {
    final EditRecipeActivity activity;

    @Override
    public void call(Object o) {
        openEditTitle((Void) o);
    }

    EditTitleAction(EditRecipeActivity activity) {
        this.activity = activity;
    }

    public void openEditTitle(Void ignored) {
        if (this.activity.isProcessing()) {
            this.activity.showProcessingMessage();
        } else {
            // Besides the edit info, the editor receives whether the activity reports the title as
            // unchanged, and that value is read at click time.
            this.activity.startActivityForResult(EditRecipeTitleActivity.createIntent(this.activity.recipeEditInfo, this.activity.isTitleUnchanged()), ActivityRequest.EDIT_RECIPE_TITLE_EDIT.getRequestCode());
        }
    }
}
