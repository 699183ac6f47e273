/*
 * Rx action for the guide's never-show button. It tracks the never-tap analytics action, then
 * either dismisses the dialog on a first display or asks the presenter to store the never-show
 * setting.
 */
package jp.co.valvilio.recipe.activity;

import java.util.HashMap;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;

import rx.functions.Action1;

/**
 * 次からは表示しないボタンイベント
 */
class PushGuideNeverAction implements Action1<Void>
{
    final PushSettingGuideDialog dialog;

    PushGuideNeverAction(PushSettingGuideDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void call(Void aVoid)
    {
        this.onNeverTap(aVoid);
    }

    public void onNeverTap(Void e)
    {
        // アナリティクス
        HashMap<String, Object> mapData = new HashMap<>();
        mapData.put(dialog.getString(R.string.sc_cdkey_tap), dialog.getString(R.string.sc_pushguide_never_tap));
        AnalyticsTracker.trackAction(mapData);

        // isFirst is parsed from the arguments in onCreateDialog, so this runs only after the
        // dialog exists; the presenter subscription joins the dialog's set and is released in
        // onDetach.
        if (dialog.isFirst)
        {
            // 初回時ガイドを閉じる
            dialog.dismiss();
        }
        else
        {
            // 今後表示しない設定を反映
            this.dialog.subscriptions.add(dialog.presenter.neverShowGuide());
        }
    }
}
