/*
 * Save handler for the nickname: a nickname within the 25-character limit is processed with
 * CommonUtils and sent to the nickname presenter, while a longer one shows an error dialog with
 * the limit formatted into the message.
 */
package jp.co.valvilio.recipe.activity;

import android.app.AlertDialog;

import java.util.Locale;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.functions.Action1;

class MypageNicknameSaveAction implements Action1<Void> {

    final MypageNicknameSettingActivity activity;

    MypageNicknameSaveAction(MypageNicknameSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        saveNickname(aVoid);
    }

    /**
     * The limit is checked on the text before trimming, so 25 characters pass and 26 are rejected
     * even when some of them are spaces.
     */
    public void saveNickname(Void aVoid) {
        // Check with limit char count. If it is over, the error will be occurred.
        if (activity.currentNickname.length() <= 25) {

            // Trimming nickname string
            activity.currentNickname = CommonUtils.trim(activity.currentNickname);
            // Each helper reassigns currentNickname, so the activity keeps the same processed
            // value the presenter receives.
            activity.currentNickname = CommonUtils.emptyIfBlank(activity.currentNickname);

            activity.subscriptions.add(activity.nicknamePresenter
                    .saveNickname(activity.currentNickname));
        } else {
            // Show error
            new AlertDialog.Builder(activity)
                    .setMessage(String.format(Locale.getDefault(),
                            activity.getString(R.string.nickname_char_count_error),
                            25))
                    .setPositiveButton(R.string.ok_btn_text, null)
                    .show();
        }
    }
}
