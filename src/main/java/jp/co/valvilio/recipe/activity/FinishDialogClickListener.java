/*
 * Dialog click handler that finishes the registration activity for any button that triggers it,
 * since the which argument is not checked.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

class FinishDialogClickListener implements DialogInterface.OnClickListener {
    final UserRegistrationActivity activity;

    FinishDialogClickListener(UserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ここで終了
        activity.finish();
    }
}
