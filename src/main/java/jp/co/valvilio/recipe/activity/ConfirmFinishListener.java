/*
 * Dialog button handler that finishes the owning EditRecipeProcessActivity when built with
 * finishOnClick true; when built with false, a click leaves the activity open.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

class ConfirmFinishListener implements DialogInterface.OnClickListener {
    final EditRecipeProcessActivity activity;
    /**
     * Set once in the constructor, so each instance either always or never finishes the activity.
     */
    final boolean finishOnClick;

    ConfirmFinishListener(EditRecipeProcessActivity activity, boolean finishOnClick) {
        this.activity = activity;
        this.finishOnClick = finishOnClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (finishOnClick) {
            activity.finish();
        }
    }
}
