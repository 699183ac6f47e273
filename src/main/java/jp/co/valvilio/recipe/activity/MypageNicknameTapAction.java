/*
 * Rx action for the nickname row on the my-page settings screen. It sends the tap analytics event,
 * then opens the nickname settings screen for the session's user ID.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.constants.ActivityRequest;

import rx.functions.Action1;

/**
 * マイページ設定画面 ニックネーム編集アクション
 */
class MypageNicknameTapAction implements Action1<Void>
{
    final MypageSettingActivity activity;

    MypageNicknameTapAction(MypageSettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(Void o)
    {
        this.onNicknameTap(o);
    }

    public void onNicknameTap(Void e)
    {
        activity.sendTapEvent(activity.getString(R.string.sc_mypage_setting_nickname_tap));

        // ニックネーム設定画面へ遷移
        String userId = UserSession.getInstance().userId;
        Intent intent = MypageNicknameSettingActivity.createIntent(userId);
        // The screen is started for a result with the MYPAGE_SETTING_NICKNAME_EDIT request code,
        // so the settings activity's onActivityResult can recognize the reply.
        activity.startActivityForResult(intent, ActivityRequest.MYPAGE_SETTING_NICKNAME_EDIT.getRequestCode());
    }
}
