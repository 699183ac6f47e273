/*
 * Rx action that renders the overall subscription state. True gives the toggle the C7 color and
 * drawable and full opacity on the topic list and its border; false gives C9 and half opacity. The
 * adapter is also told whether topics are clickable.
 */
package jp.co.valvilio.recipe.activity;

import android.support.v4.content.ContextCompat;

import jp.co.valvilio.recipe.R;

import rx.functions.Action1;

/**
 * 購読状態設定アクション
 *
 * 購読設定に応じて、リストの色や状態を変化させる
 */
class SubscriptionStateAction implements Action1<Boolean>
{
    final NotificationSubscriptionActivity activity;

    SubscriptionStateAction(NotificationSubscriptionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(Boolean subscriptionState)
    {
        this.applySubscriptionState(subscriptionState);
    }

    public void applySubscriptionState(Boolean subscriptionState)
    {
        // 購読状態に応じて、リストを有効化/無効化する
        activity.registrationToggle.setBackgroundColor(
                ContextCompat.getColor(activity.getApplicationContext(),
                        subscriptionState ? R.color.C7 : R.color.C9));
        // This background drawable replaces the color set just above, so the drawable is what
        // remains on the toggle.
        activity.registrationToggle.setBackgroundDrawable(
                ContextCompat.getDrawable(activity.getApplicationContext(),
                        subscriptionState ? R.drawable.round_corner_2dp_c7 : R.drawable.round_corner_2dp_c9));

        activity.topicList.setAlpha(subscriptionState ? 1.0f : 0.5f);
        activity.topicListBorder.setAlpha(subscriptionState ? 1.0f : 0.5f);
        activity.adapter.emitClickable(subscriptionState);
    }
}
