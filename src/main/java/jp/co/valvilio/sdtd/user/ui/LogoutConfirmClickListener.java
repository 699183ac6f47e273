/*
 * Click handler for the logout dialog's positive button: it reaches the dialog fragment and the
 * removeAccount flag through the show listener and starts the logout.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.view.View;

class LogoutConfirmClickListener implements View.OnClickListener {

    final LogoutDialogShowListener dialogListener;

    LogoutConfirmClickListener(LogoutDialogShowListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onClick(View view) {
        dialogListener.outer.startLogout(dialogListener.removeAccount);
    }
}
