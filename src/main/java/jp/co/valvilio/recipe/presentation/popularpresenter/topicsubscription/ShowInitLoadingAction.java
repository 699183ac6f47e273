/*
 * Shows the loading indicator with the Mes0009 string when the observable from
 * initializeTopicSubscription is subscribed.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.topicsubscription;

import jp.co.valvilio.recipe.R;

import rx.functions.Action0;

class ShowInitLoadingAction implements Action0 {


    final TopicSubscriptionPresenter presenter;

    ShowInitLoadingAction(TopicSubscriptionPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void call()
    {
        presenter.view.showLoading(R.string.Mes0009);

    }
}
