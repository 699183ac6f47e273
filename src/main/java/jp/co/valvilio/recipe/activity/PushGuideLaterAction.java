/*
 * Rx action for the guide's later button. It tracks an analytics action whose map holds the
 * later-tap label under the sc_cdkey_tap key, then dismisses the dialog without touching any guide
 * setting.
 */
package jp.co.valvilio.recipe.activity;

import java.util.HashMap;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;

import rx.functions.Action1;

/**
 * 後でボタンイベント
 */
class PushGuideLaterAction implements Action1<Void>
{
    final PushSettingGuideDialog dialog;

    PushGuideLaterAction(PushSettingGuideDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void call(Void aVoid)
    {
        this.onLaterTap(aVoid);
    }

    public void onLaterTap(Void e)
    {
        // アナリティクス
        HashMap<String, Object> mapData = new HashMap<>();
        mapData.put(this.dialog.getString(R.string.sc_cdkey_tap), this.dialog.getString(R.string.sc_pushguide_later_tap));
        AnalyticsTracker.trackAction(mapData);

        // ガイドを閉じる
        dialog.dismiss();
    }
}
