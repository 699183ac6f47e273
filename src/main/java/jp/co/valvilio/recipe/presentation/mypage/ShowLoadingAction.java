/*
 * Shows the loading indicator with the Mes0001 string resource when the user status request is
 * subscribed, reaching the view through the presenter's field.
 */
package jp.co.valvilio.recipe.presentation.mypage;

import jp.co.valvilio.recipe.R;

import rx.functions.Action0;

class ShowLoadingAction implements Action0 {
    final UserStatusPresenter presenter;

    ShowLoadingAction(UserStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        this.presenter.view.showLoading(R.string.Mes0001);
    }
}
