/*
 * Shows the loading indicator with message Mes0001 when the presenter's list request is
 * subscribed, before any result arrives.
 */
package jp.co.valvilio.recipe.presentation.daylicious;

import jp.co.valvilio.recipe.R;

import rx.functions.Action0;

class DayliciousSubscribeAction implements Action0 {

    final DayliciousPresenter presenter;

    DayliciousSubscribeAction(DayliciousPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.showLoading(R.string.Mes0001);
    }
}
