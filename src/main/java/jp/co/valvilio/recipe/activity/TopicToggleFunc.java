/*
 * Rx function run for each topic switch change. It reads the switch's checked state and the
 * FirebaseMessagingTopicItem stored as its tag, then sends a subscribe or unsubscribe tap event
 * formatted with the topic ID. It returns the presenter's observable that subscribes to or
 * unsubscribes from that single topic.
 */
package jp.co.valvilio.recipe.activity;

import android.support.v7.widget.SwitchCompat;

import java.util.Arrays;
import java.util.HashSet;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.FirebaseMessagingTopicItem;

import rx.Observable;
import rx.functions.Func1;

/**
 * トピック切替トグルFunc
 */
class TopicToggleFunc implements Func1<SwitchCompat, Observable<Void>>
{
    final NotificationSubscriptionActivity activity;

    TopicToggleFunc(NotificationSubscriptionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public Observable<Void> call(SwitchCompat switchCompat)
    {
        return this.toggleTopic(switchCompat);
    }

    /**
     * The switch must carry its topic item as its tag. The topic ID is wrapped in a one-element
     * HashSet because both presenter methods take a set of topic IDs.
     */
    public Observable<Void> toggleTopic(SwitchCompat toggle)
    {
        // トグル設定内容を取得
        Boolean isChecked = toggle.isChecked();

        // アサインしたトピック情報を取得する
        FirebaseMessagingTopicItem item = (FirebaseMessagingTopicItem) toggle.getTag();

        // タップイベント送信
        activity.sendTapEvent(
                activity.getString(
                        isChecked ? R.string.sc_notification_subscription_subscribe_tap :
                                R.string.sc_notification_subscription_unsubscribe_tap,
                        item.topicId));

        // 反映結果の購読状態に応じて処理を分ける
        return isChecked ?
                activity.presenter.subscribeToTopics(
                        new HashSet<>(Arrays.asList(item.topicId))) :
                activity.presenter.unsubscribeFromTopics(
                        new HashSet<>(Arrays.asList(item.topicId)));
    }
}
