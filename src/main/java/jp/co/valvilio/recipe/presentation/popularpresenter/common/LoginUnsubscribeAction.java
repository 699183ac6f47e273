/*
 * Hides the loading dialog when the login subscription ends, including for silent logins where
 * none was shown.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.common;

import rx.functions.Action0;

class LoginUnsubscribeAction implements Action0 {
    final LoginPresenter presenter;

    LoginUnsubscribeAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.hideLoading();
    }
}
