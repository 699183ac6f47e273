/*
 * Side-effect observer attached with doOnEach in unsubscribeFromTopics; each callback only logs
 * under the presenter's tag.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.topicsubscription;

import android.util.Log;

import rx.Observer;

class UnsubscribeTopicObserver implements Observer {

    final TopicSubscriptionPresenter presenter;

    UnsubscribeTopicObserver(TopicSubscriptionPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void onNext(Object obj)
    {
        handleNext((Void)obj);
    }

    public void onCompleted()
    {
        Log.v(TopicSubscriptionPresenter.TAG, "unsubscribeFromTopic.onCompleted");
    }

    public void onError(Throwable throwable)
    {
        // Without a toast here, a failed unsubscribe can only be shown by the caller's subscriber.
        Log.w(TopicSubscriptionPresenter.TAG, "unsubscribeFromTopic.onError");
    }

    public void handleNext(Void aVoid)
    {
        Log.v(TopicSubscriptionPresenter.TAG, "unsubscribeFromTopic.onNext");

    }
}
