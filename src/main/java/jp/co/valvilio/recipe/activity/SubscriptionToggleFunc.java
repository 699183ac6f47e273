/*
 * Rx function run on each master toggle tap. It reads the toggle's checked state, sends the enable
 * or disable tap event and passes the state to the adapter. It then returns the presenter's
 * observable that sets up or purges the topic subscriptions.
 */
package jp.co.valvilio.recipe.activity;

import jp.co.valvilio.recipe.R;

import rx.Observable;
import rx.functions.Func1;

/**
 * 購読トグルボタン切替操作Func
 */
class SubscriptionToggleFunc implements Func1<Void, Observable<Void>>
{
    final NotificationSubscriptionActivity activity;

    SubscriptionToggleFunc(NotificationSubscriptionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public Observable<Void> call(Void unused)
    {
        return this.toggleSubscription(unused);
    }

    /**
     * One isChecked value drives the analytics label, the adapter and the presenter call, so all
     * three see the same state.
     */
    public Observable<Void> toggleSubscription(Void unused)
    {
        // トグル設定内容を取得
        Boolean isChecked = activity.registrationToggle.isChecked();

        // アナリティクス処理
        activity.sendTapEvent(
                activity.getString(isChecked ? R.string.sc_notification_subscription_enable_tap :
                        R.string.sc_notification_subscription_disable_tap));

        // トグル状態をアダプタに通知する
        activity.adapter.emitChecked(isChecked);

        // 反映結果の購読状態に応じて処理を分ける
        return isChecked ?
                activity.presenter.initializeTopicSubscription() :
                activity.presenter.purgeTopicSubscription();
    }
}
