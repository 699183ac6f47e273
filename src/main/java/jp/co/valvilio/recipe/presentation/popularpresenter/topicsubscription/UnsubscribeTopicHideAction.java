/*
 * Hides the loading indicator when the observable from unsubscribeFromTopics is unsubscribed,
 * pairing with ShowUnsubscribeLoadingAction.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.topicsubscription;

import rx.functions.Action0;

class UnsubscribeTopicHideAction implements Action0 {
    final TopicSubscriptionPresenter presenter;

    UnsubscribeTopicHideAction(TopicSubscriptionPresenter presenter)
    {
        this.presenter=presenter;
    }
    public void call()
    {
        presenter.view.hideLoading();
    }
}
