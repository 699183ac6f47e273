/*
 * Positive-button handler for the back-confirm dialog: it reaches the activity through its parent
 * action and finishes it, whatever which value is passed.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

class BackConfirmClickListener implements DialogInterface.OnClickListener {
    final BackConfirmAction parent;

    BackConfirmClickListener(BackConfirmAction parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.finish();
    }
}
