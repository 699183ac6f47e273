/*
 * Hides the loading indicator whenever the first ranking page subscription ends, whether by
 * completion, error or cancellation.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter;

import rx.functions.Action0;

class RankingUnsubscribeAction implements Action0 {
    final PopularContentsPresenter presenter;

    RankingUnsubscribeAction(PopularContentsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        this.presenter.view.hideLoading();
    }
}
