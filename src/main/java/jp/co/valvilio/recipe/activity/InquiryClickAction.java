/*
 * Rx action for the inquiry tap. It sends the inquiry tap analytics event through the activity,
 * then starts RequestActivity with an intent built from the application context. call only
 * delegates to onInquiryTap.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;

import jp.co.valvilio.recipe.R;

import rx.functions.Action1;

/**
 * 意見・要望・不具合報告Action
 */
class InquiryClickAction implements Action1<Void>
{
    final NotificationSubscriptionActivity activity;

    InquiryClickAction(NotificationSubscriptionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(Void unused)
    {
        onInquiryTap(unused);
    }

    public void onInquiryTap(Void unused)
    {
        // アナリティクス処理
        activity.sendTapEvent(activity.getString(R.string.sc_notification_subscription_inquiry_tap));

        activity.startActivity(new Intent(AnalyticsApplication.getAppContext(), RequestActivity.class));
    }
}
