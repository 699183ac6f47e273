/*
 * Installs the logout click handler on the positive button once the dialog is shown, and carries
 * the fragment and removeAccount flag for that handler.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

class LogoutDialogShowListener implements DialogInterface.OnShowListener {

    final LogoutDialog outer;
    final AlertDialog dialog;
    final boolean removeAccount;

    LogoutDialogShowListener(LogoutDialog outer, AlertDialog dialog, boolean removeAccount) {
        this.outer = outer;
        this.dialog = dialog;
        this.removeAccount = removeAccount;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // AlertDialog buttons exist only after the dialog is shown, so the listener is set here
        // rather than at creation.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new LogoutConfirmClickListener(this));
    }
}
