/*
 * Hides the presenter's loading indicator when the list subscription ends, whether it is cancelled
 * by the caller or finishes.
 */
package jp.co.valvilio.recipe.presentation.daylicious;

import rx.functions.Action0;

class DayliciousUnsubscribeAction implements Action0 {

    final DayliciousPresenter presenter;

    DayliciousUnsubscribeAction(DayliciousPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.hideLoading();
    }
}
