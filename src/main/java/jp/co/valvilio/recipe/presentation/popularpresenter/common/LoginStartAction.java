/*
 * Shows the loading dialog with a fixed message when the login stream is subscribed; silent logins
 * run without any loading indicator.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.common;

import jp.co.valvilio.recipe.R;

import rx.functions.Action0;

class LoginStartAction implements Action0 {
    final LoginPresenter presenter;
    final boolean silent;

    LoginStartAction(LoginPresenter presenter, boolean silent) {
        this.presenter = presenter;
        this.silent = silent;
    }

    @Override
    public void call() {
        if (!silent) {
            presenter.view.showLoading(R.string.Mes0005);
        }
    }
}
