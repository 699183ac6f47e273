/*
 * Asks for confirmation before removing a process step's image; unlike the recipe image action, it
 * shows the dialog without checking whether the screen is busy.
 */
package jp.co.valvilio.recipe.activity;

import android.support.v7.app.AlertDialog;

import jp.co.valvilio.recipe.R;

import rx.functions.Action1;

class DeleteProcessImageAction implements Action1 {
    final EditRecipeProcessActivity activity;

    @Override
    public void call(Object o) {
        showDeleteImageDialog((Void) o);
    }

    DeleteProcessImageAction(EditRecipeProcessActivity activity) {
        this.activity = activity;
    }

    public void showDeleteImageDialog(Void ignored) {
        // Only OK has a listener; Cancel just closes the dialog.
        new AlertDialog.Builder(this.activity).setMessage(R.string.recipe_edit_process_delete_image_dialog_message)
                .setPositiveButton(R.string.ok_btn_text, new DeleteProcessImageConfirmListener(this))
                .setNegativeButton(R.string.cancel_btn_text, null)
                .show();
    }
}
