/*
 * Rx action that pushes a null item into the activity's filterSubject, re-triggering whatever the
 * activity has subscribed to that subject.
 */
package jp.co.valvilio.recipe.activity;

import rx.functions.Action1;

/**
 * 再表示アクション
 */
class SubscriptionRefreshAction implements Action1<Void>
{
    final NotificationSubscriptionActivity activity;

    SubscriptionRefreshAction(NotificationSubscriptionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(Void unused)
    {
        this.refresh(unused);
    }

    public void refresh(Void unused)
    {
        /* 再表示トリガ */
        activity.filterSubject.onNext(null);
    }
}
