/*
 * Hides the loading indicator when the topic list load from loadTopicSubscriptions is
 * unsubscribed, pairing with ShowTopicListLoadingAction.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.topicsubscription;

import rx.functions.Action0;

class LoadTopicsHideAction implements Action0 {

    TopicSubscriptionPresenter presenter;

    LoadTopicsHideAction(TopicSubscriptionPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void call()
    {
        presenter.view.hideLoading();
    }
}
