/*
 * Side-effect observer attached with doOnEach in subscribeToTopics; it only logs, leaving items
 * and errors to pass through to the caller's subscriber.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.topicsubscription;

import android.util.Log;

import rx.Observer;

class SubscribeTopicObserver implements Observer {

    final TopicSubscriptionPresenter presenter;

    SubscribeTopicObserver(TopicSubscriptionPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void onNext(Object obj)
    {
        handleNext((Void)obj);
    }

    public void onCompleted()
    {
        Log.v(TopicSubscriptionPresenter.TAG, "subscribeToTopic.onCompleted");
    }

    public void onError(Throwable throwable)
    {
        // There is no toast here, so the caller's subscriber is the only place a failure can be
        // shown.
        Log.w(TopicSubscriptionPresenter.TAG, "subscribeToTopic.onError");
    }

    public void handleNext(Void aVoid)
    {
        Log.v(TopicSubscriptionPresenter.TAG, "subscribeToTopic.onNext");

    }
}
