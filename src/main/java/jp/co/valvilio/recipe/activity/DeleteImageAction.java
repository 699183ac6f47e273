/*
 * Starts deletion of the recipe image: if the edit screen is busy it only shows the busy message;
 * otherwise it asks for confirmation, and only the OK button leads to the delete request.
 */
package jp.co.valvilio.recipe.activity;

import android.support.v7.app.AlertDialog;

import jp.co.valvilio.recipe.R;

import rx.functions.Action1;

class DeleteImageAction implements Action1 {
    final EditRecipeActivity activity;

    @Override
    public void call(Object o) {
        onDeleteImageRequested((Void) o);
    }

    DeleteImageAction(EditRecipeActivity activity) {
        this.activity = activity;
    }

    public void onDeleteImageRequested(Void ignored) {
        if (this.activity.isProcessing()) {
            this.activity.showProcessingMessage();
        } else {
            // Cancel has no listener, so it only closes the dialog.
            new AlertDialog.Builder(this.activity)
                    .setMessage(R.string.recipe_edit_delete_recipe_image_dialog_message)
                    .setPositiveButton(R.string.ok_btn_text, new DeleteImageDialogClickListener(this))
                    .setNegativeButton(R.string.cancel_btn_text, null)
                    .show();
        }
    }
}
