/*
 * Hides the loading indicator when the observable from subscribeToTopics is unsubscribed, pairing
 * with ShowSubscribeLoadingAction.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.topicsubscription;

import rx.functions.Action0;

class SubscribeTopicHideAction implements Action0 {

    final TopicSubscriptionPresenter presenter;

    SubscribeTopicHideAction(TopicSubscriptionPresenter presenter)
    {
        this.presenter=presenter;
    }
    public void call()
    {
        presenter.view.hideLoading();
    }
}
