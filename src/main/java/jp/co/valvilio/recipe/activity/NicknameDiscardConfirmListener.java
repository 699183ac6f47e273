/*
 * OK handler of the discard prompt: it reaches the nickname activity through the back action and
 * closes it with RESULT_OK without saving the edit.
 */
package jp.co.valvilio.recipe.activity;

import android.app.Activity;
import android.content.DialogInterface;

class NicknameDiscardConfirmListener implements DialogInterface.OnClickListener {
    final MypageNicknameBackAction action;

    NicknameDiscardConfirmListener(MypageNicknameBackAction action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        action.activity.setResult(Activity.RESULT_OK);
        action.activity.finish();
    }
}
