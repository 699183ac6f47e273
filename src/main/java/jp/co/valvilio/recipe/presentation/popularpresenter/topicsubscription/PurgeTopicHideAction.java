/*
 * Hides the loading indicator when the observable from purgeTopicSubscription is unsubscribed,
 * pairing with ShowPurgeLoadingAction.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.topicsubscription;

import rx.functions.Action0;

class PurgeTopicHideAction implements Action0 {

    final TopicSubscriptionPresenter presenter;

    PurgeTopicHideAction(TopicSubscriptionPresenter presenter)
    {
        this.presenter = presenter;
    }
    public void call()
    {
        presenter.view.hideLoading();

    }
}
