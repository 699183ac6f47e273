/*
 * Shows the loading indicator with message Mes0001 when the first ranking page load is subscribed,
 * through the presenter's doOnSubscribe.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter;

import jp.co.valvilio.recipe.R;

import rx.functions.Action0;

class InitialRankingSubscribeAction implements Action0 {
    final PopularContentsPresenter presenter;

    InitialRankingSubscribeAction(PopularContentsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        this.presenter.view.showLoading(R.string.Mes0001);
    }
}
