/*
 * Cancel-button handler of the maintenance dialog. It does nothing, so pressing it only closes the
 * dialog.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final BaseActivity2 activity;

    NoOpDialogClickListener(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
