/*
 * Side-effect observer for purgeTopicSubscription, attached with doOnEach; it logs each event and,
 * unlike the subscribe and unsubscribe observers, shows an error toast on failure.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.topicsubscription;

import android.util.Log;

import jp.co.valvilio.recipe.R;

import rx.Observer;

class PurgeTopicObserver implements Observer {

    final TopicSubscriptionPresenter presenter;

    PurgeTopicObserver(TopicSubscriptionPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void onNext(Object obj)
    {
        handleNext((Void)obj);
    }

    public void onCompleted()
    {
        Log.v(TopicSubscriptionPresenter.TAG, "purgeTopicSubscription.onCompleted");
    }

    public void onError(Throwable throwable)
    {
        Log.w(TopicSubscriptionPresenter.TAG, "purgeTopicSubscription.onError");
        // The error is still passed on to the caller's subscriber after this toast.
        presenter.view.showErrorToast(R.string.notification_subscription_generic_error_text);
    }

    public void handleNext(Void aVoid)
    {
        Log.v(TopicSubscriptionPresenter.TAG, "purgeTopicSubscription.onNext");

    }
}
