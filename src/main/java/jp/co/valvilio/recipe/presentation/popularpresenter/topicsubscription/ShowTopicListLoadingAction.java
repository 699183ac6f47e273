/*
 * Shows the loading indicator with the Mes0001 string, unlike the other show actions, when
 * loadTopicSubscriptions subscribes.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.topicsubscription;

import jp.co.valvilio.recipe.R;

import rx.functions.Action0;

class ShowTopicListLoadingAction implements Action0 {

    final TopicSubscriptionPresenter presenter;

    ShowTopicListLoadingAction(TopicSubscriptionPresenter presenter)
    {
        this.presenter = presenter;
    }
    public void call()
    {
        presenter.view.showLoading(R.string.Mes0001);
    }
}
