/*
 * Dialog button handler that abandons the step being edited by calling the process editor's
 * cancelEdit.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

class ProcessBackDialogListener implements DialogInterface.OnClickListener {
    final EditRecipeProcessActivity activity;

    ProcessBackDialogListener(EditRecipeProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.cancelEdit();
    }
}
