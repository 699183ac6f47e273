/*
 * Final subscriber of loadTopicSubscriptions: hands the merged topic list to the view, hides
 * loading on completion and shows an error toast on failure.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.topicsubscription;

import android.util.Log;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.FirebaseMessagingTopicItem;

import rx.Observer;

class TopicListObserver implements Observer {

    final TopicSubscriptionPresenter presenter;

    TopicListObserver(TopicSubscriptionPresenter presenter)
    {
        this.presenter=presenter;
    }

    public void onNext(Object obj)
    {
        showTopics((List)obj);
    }

    public void onCompleted()
    {
        Log.v(TopicSubscriptionPresenter.TAG, "getCurrentTopicSubscriptionInfo.onCompleted");
        presenter.view.hideLoading();
    }


    public void onError(Throwable throwable)
    {
        Log.w(TopicSubscriptionPresenter.TAG, "getCurrentTopicSubscriptionInfo.onError");
        // Loading is not hidden here; on error that is left to LoadTopicsHideAction, which runs
        // when the chain is unsubscribed.
        presenter.view.showErrorToast(R.string.Mes0012);
    }

    public void showTopics(List<FirebaseMessagingTopicItem> list)
    {
        Log.v(TopicSubscriptionPresenter.TAG, "getCurrentTopicSubscriptionInfo.onNext");
        presenter.view.showTopicList(list);

    }
}
