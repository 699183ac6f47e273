/*
 * Hides the loading indicator when the observable from initializeTopicSubscription is
 * unsubscribed, pairing with ShowInitLoadingAction.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.topicsubscription;

import rx.functions.Action0;

class InitializeTopicHideAction implements Action0 {

    final TopicSubscriptionPresenter presenter;

    InitializeTopicHideAction(TopicSubscriptionPresenter presenter)
    {
        this.presenter = presenter;
    }
    public void call()
    {
        presenter.view.hideLoading();

    }
}
