/*
 * Rx action that logs a close-tap event and then asks the user to confirm leaving registration.
 * Only the positive button, through BackConfirmClickListener, finishes the activity.
 */
package jp.co.valvilio.recipe.activity;

import android.app.AlertDialog;

import jp.co.valvilio.recipe.R;

import rx.functions.Action1;

class BackConfirmAction implements Action1<Void> {
    final UserRegistrationActivity activity;

    BackConfirmAction(UserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        showBackConfirmDialog(aVoid);
    }

    public void showBackConfirmDialog(Void aVoid) {
        // The tap is logged before the dialog is shown, so it is recorded even if the user
        // cancels.
        activity.sendTapEvent(activity.getString(R.string.sc_user_registration_close_tap));
        // A null negative listener only dismisses the dialog and leaves the activity open.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.user_registration_back_confirm_body)
                .setPositiveButton(R.string.edit_back_dialog_ok, new BackConfirmClickListener(this))
                .setNegativeButton(R.string.cancel_btn_text, null)
                .show();
    }
}
