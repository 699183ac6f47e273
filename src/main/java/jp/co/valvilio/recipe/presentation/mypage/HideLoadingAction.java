/*
 * Hides the loading indicator on the user status view when the subscription to the presenter's
 * zipped status request ends.
 */
package jp.co.valvilio.recipe.presentation.mypage;

import rx.functions.Action0;

class HideLoadingAction implements Action0 {
    final UserStatusPresenter presenter;

    HideLoadingAction(UserStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        this.presenter.view.hideLoading();
    }
}
