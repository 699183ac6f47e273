/*
 * Side-effect observer attached with doOnEach in initializeTopicSubscription; it only logs each
 * event, so the caller's own subscriber still gets the items and any error.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.topicsubscription;

import android.util.Log;

import rx.Observer;

class InitializeTopicObserver implements Observer {
    final TopicSubscriptionPresenter presenter;

    InitializeTopicObserver(TopicSubscriptionPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void onNext(Object obj)
    {
        handleNext((Void)obj);
    }

    public void onCompleted()
    {
        Log.v(TopicSubscriptionPresenter.TAG, "initializeTopicSubscription.onCompleted");
    }

    public void onError(Throwable throwable)
    {
        // Only a message is logged here; the error still reaches the caller's subscriber, which
        // must handle it.
        Log.w(TopicSubscriptionPresenter.TAG, "initializeTopicSubscription.onError");
    }

    public void handleNext(Void aVoid)
    {
        Log.v(TopicSubscriptionPresenter.TAG, "initializeTopicSubscription.onNext");

    }
}
