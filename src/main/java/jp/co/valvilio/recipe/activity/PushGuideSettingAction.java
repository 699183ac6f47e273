/*
 * Rx action for the guide's settings button: it tracks the setting-tap analytics action, starts
 * the notification subscription screen and then dismisses the guide.
 */
package jp.co.valvilio.recipe.activity;

import java.util.HashMap;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;

import rx.functions.Action1;

/**
 * 設定処理
 */
class PushGuideSettingAction implements Action1<Void>
{
    final PushSettingGuideDialog dialog;

    PushGuideSettingAction(PushSettingGuideDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void call(Void aVoid)
    {
        this.onSettingTap(aVoid);
    }

    public void onSettingTap(Void e)
    {
        // アナリティクス
        HashMap<String, Object> mapData = new HashMap<>();
        // Each guide button logs a one-entry map keyed by the sc_cdkey_tap string, with the
        // button-specific label as the value.
        mapData.put(this.dialog.getString(R.string.sc_cdkey_tap), this.dialog.getString(R.string.sc_pushguide_setting_tap));
        AnalyticsTracker.trackAction(mapData);

        // プッシュ受信設定画面に遷移する
        dialog.startActivity(NotificationSubscriptionActivity.createIntent());
        dialog.dismiss();
    }
}
