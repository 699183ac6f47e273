/*
 * Non-cancelable dialog fragment that shows a push-notification permission guide with three
 * buttons. newInstance stores the guide info as JSON and the first-display flag as a string in the
 * arguments. onCreateDialog parses them back, creates the presenter, picks the guide text and
 * subscribes the settings, later and never actions to the button clicks. Those actions read
 * presenter, isFirst and subscriptions directly, and onDetach releases the subscriptions.
 */
package jp.co.valvilio.recipe.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.domain.entity.PushSettingGuideInfo;
import jp.co.valvilio.recipe.domain.logic.pushSettingGuide.PushSettingGuideLogic;
import jp.co.valvilio.recipe.presentation.pushsettingguide.PushSettingGuidePresenter;
import jp.co.valvilio.recipe.presentation.pushsettingguide.PushSettingGuideView;
import jp.co.valvilio.recipe.util.JsonUtil;

import rx.subscriptions.CompositeSubscription;

/**
 * プッシュ許諾ガイドダイアログ
 */
public class PushSettingGuideDialog extends DialogFragment implements PushSettingGuideView
{
    /**
     * Presenter
     */
    PushSettingGuidePresenter presenter;

    /**
     * From判定
     */
    Boolean isFirst;

    /**
     * 購読
     */
    CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * ガイド情報設定
     */
    public static PushSettingGuideDialog newInstance(PushSettingGuideInfo info, Boolean isFirst)
    {
        // Dialog生成
        PushSettingGuideDialog dialog = new PushSettingGuideDialog();
        Bundle bundle = new Bundle();
        // Both values are stored as strings and read back in onCreateDialog with JsonUtil.fromJson
        // and Boolean.valueOf.
        bundle.putString("PushSettingGuideInfo", JsonUtil.toJson(info));
        // A null isFirst becomes "null" here, which Boolean.valueOf later parses as false.
        bundle.putString("IsFirst", String.valueOf(isFirst));
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Component構築
        this.presenter = new PushSettingGuidePresenter(this);

        // Dialog作成
        Dialog dialog = new Dialog(getActivity());

        // タイトルを表示しない
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // With cancelation off, back presses and outside taps do not close the guide, so the user
        // leaves it through its buttons.
        setCancelable(false);

        // 引数取得
        Bundle bundle = getArguments();
        PushSettingGuideInfo info = JsonUtil.fromJson(bundle.getString("PushSettingGuideInfo"), PushSettingGuideInfo.class);
        // Set before onResume and the button actions read it; Boolean.valueOf never returns null,
        // so the unboxing in onResume cannot throw.
        isFirst = Boolean.valueOf(bundle.getString("IsFirst"));

        // レイアウト設定
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated without a parent and attached through setContentView; the window background is
        // then set to transparent.
        View view = inflater.inflate(R.layout.layout_alert_push_setting, null, false);
        dialog.setContentView(view);

        // レイアウトを透明に設定
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // ガイド文言のUI操作
        TextView textView = (TextView) view.findViewById(R.id.pushSettingGuideText);
        // The same flag also selects page name A or B in onResume and decides whether the never
        // button dismisses the dialog or calls the presenter.
        if (this.isFirst)
        {
            // 初回表示時
            textView.setText(info.firstGuideText);
        }
        else
        {
            // 2回目以降
            textView.setText(info.laterGuideText);
        }

        // 設定ボタン操作
        this.subscriptions.add(
                com.jakewharton.rxbinding.view.RxView.clicks(
                        view.findViewById(R.id.pushSettingGuideButtonSetting)).subscribe(
                        new PushGuideSettingAction(this)));

        // 今はしないボタン操作
        this.subscriptions.add(
                com.jakewharton.rxbinding.view.RxView.clicks(
                        view.findViewById(R.id.pushSettingGuideButtonLater)).subscribe(
                        new PushGuideLaterAction(this)));

        // 今後表示しないボタン操作
        this.subscriptions.add(
                com.jakewharton.rxbinding.view.RxView.clicks(
                        view.findViewById(R.id.pushSettingGuideButtonNever)).subscribe(
                        new PushGuideNeverAction(this)));

        // ダイアログを返却
        return dialog;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // 画面表示タグ出力
        if (isFirst)
        {
            // Page state is tracked on every resume, so returning to the dialog logs the view
            // again.
            AnalyticsTracker.trackState(
                    getString(R.string.sc_CH_OTHER), // チャンネル
                    getString(R.string.sc_PN_PUSHGUIDE_A)); // ページ名
        }
        else
        {
            AnalyticsTracker.trackState(
                    getString(R.string.sc_CH_OTHER), // チャンネル
                    getString(R.string.sc_PN_PUSHGUIDE_B)); // ページ名
        }
    }

    /**
     * ガイド終了時の処理
     */
    @Override
    public void onGuideFinished()
    {
        // Guide終了
        dismiss();
    }

    @Override
    public void onDetach()
    {
        // Unsubscribing drops the three click streams and any presenter request added by the never
        // action; a CompositeSubscription stays unsubscribed, so anything added afterwards is
        // unsubscribed at once.
        Log.v(PushSettingGuideLogic.class.getSimpleName(), "on Detach");
        // Subscription解放
        this.subscriptions.unsubscribe();
        super.onDetach();
    }
}
