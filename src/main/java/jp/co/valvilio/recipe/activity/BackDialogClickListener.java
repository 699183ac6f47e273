/*
 * Positive-button handler for the unsaved-changes dialog: it sets RESULT_CANCELED on the edit
 * activity and closes it, discarding the edits.
 */
package jp.co.valvilio.recipe.activity;

import android.app.Activity;
import android.content.DialogInterface;

class BackDialogClickListener implements DialogInterface.OnClickListener {
    final RecipeEditBaseActivity activity;
    BackDialogClickListener(RecipeEditBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
