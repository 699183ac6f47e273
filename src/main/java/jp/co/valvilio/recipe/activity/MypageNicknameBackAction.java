/*
 * Back handler for the nickname setting screen; when the nickname changed, the dialog's OK button
 * goes to NicknameDiscardConfirmListener, which reaches the activity through this action. Both
 * exit paths set RESULT_OK, so the result code does not tell a discard apart from an exit with no
 * changes.
 */
package jp.co.valvilio.recipe.activity;

import android.app.Activity;
import android.app.AlertDialog;

import jp.co.valvilio.recipe.R;

import rx.functions.Action1;

class MypageNicknameBackAction implements Action1<Void> {

    final MypageNicknameSettingActivity activity;

    MypageNicknameBackAction(MypageNicknameSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        handleBack(aVoid);
    }

    /**
     * Cancel has a null listener, so it only closes the dialog and the edit screen stays open.
     */
    public void handleBack(Void aVoid) {
        // When the nickname was changed a discard prompt is shown; otherwise the screen closes at
        // once.
        if (activity.isNicknameChanged()) {
            // Show confirmation popup
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.edit_back_dialog_text)
                    .setPositiveButton(R.string.edit_back_dialog_ok, new NicknameDiscardConfirmListener(this))
                    .setNegativeButton(R.string.cancel_btn_text, null)
                    .show();
        } else {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
