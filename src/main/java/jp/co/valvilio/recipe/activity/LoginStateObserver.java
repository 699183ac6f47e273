/*
 * Receives the access token check result on the main thread and shows the invalid-login dialog
 * when the state is Failed or Error. Other states, completion and errors do nothing.
 */
package jp.co.valvilio.recipe.activity;

import jp.co.valvilio.recipe.domain.logic.user.LoginLogic.LoginState;

import rx.Observer;

class LoginStateObserver implements Observer<LoginState> {
    final BaseActivity2 activity;

    LoginStateObserver(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {}
    @Override
    public void onError(Throwable thr) {}

    @Override
    public void onNext(LoginState loginState) {
        this.handleLoginState(loginState);
    }

    public void handleLoginState(LoginState loginState) {
        // equals on the constants means any other LoginState value passes through silently.
        if (loginState.equals(LoginState.Failed) || loginState.equals(LoginState.Error)) {
            this.activity.showInvalidLoginDialog();
        }
    }
}
