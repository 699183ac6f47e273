/*
 * Opens the tag editor for a result on the tag type given at construction, or shows the busy
 * message while the edit screen is processing.
 */
package jp.co.valvilio.recipe.activity;

import jp.co.valvilio.recipe.constants.ActivityRequest;

import rx.functions.Action1;

class EditTagAction implements Action1 {
    final EditRecipeActivity activity;
    /**
     * Fixed per instance, so each tag type needs its own action object.
     */
    private TagType tag;

    @Override
    public void call(Object o) {
        openTagEditor((Void) o);
    }

    public EditTagAction(EditRecipeActivity activity, TagType tag) {
        this.activity = activity;
        this.tag = tag;
    }

    public void openTagEditor(Void ignored) {
        if (this.activity.isProcessing()) {
            this.activity.showProcessingMessage();
        } else {
            this.activity.startActivityForResult(EditRecipeTagActivity.createIntent(this.activity.recipeEditInfo, this.tag), ActivityRequest.EDIT_RECIPE_TAG_EDIT.getRequestCode());
        }
    }
}
