/*
 * Confirm-button handler of the maintenance dialog. It opens a MaintenanceDialog with the
 * application context rather than the activity, ignoring which button was pressed.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

import jp.co.valvilio.recipe.modules.MaintenanceDialog;

class MaintenanceDialogClickListener implements DialogInterface.OnClickListener {
    final BaseActivity2 activity;

    MaintenanceDialogClickListener(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final MaintenanceDialog frag = new MaintenanceDialog();
        frag.show(this.activity.getApplicationContext());
    }
}
