/*
 * Maps each login result to one LoginView callback on the main thread, passing along the silent
 * flag given to LoginPresenter.login. Errors are only logged at verbose level and reach no view
 * callback.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.common;

import android.util.Log;

import jp.co.valvilio.recipe.domain.logic.user.LoginLogic;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.infrastructure.entity.net.AccessTokenEntity;
import jp.co.valvilio.recipe.infrastructure.entity.pref.LoginPrefEntity;

import rx.Observer;

class LoginObserver implements Observer<LoginLogic.LoginState> {
    final LoginPresenter presenter;
    final boolean silent;

    LoginObserver(LoginPresenter presenter, boolean silent) {
        this.presenter = presenter;
        this.silent = silent;
    }

    @Override
    public void onCompleted() {}

    @Override
    public void onError(Throwable e) {
        // No view method is called on error, so the screen receives neither onLoginSuccess nor
        // onLoginError.
        Log.v(LoginPresenter.tag, presenter.tag2 + "Error on login authentication");
    }

    @Override
    public void onNext(final LoginLogic.LoginState loginState) {
        handleLoginState(loginState);
    }

    public void handleLoginState(final LoginLogic.LoginState loginState) {
        switch (loginState) {
            case Login:
                // Assumes UserSession already holds an access token whenever the state is Login.
                AccessTokenEntity accessToken = UserSession.getInstance().accessToken;

                LoginPrefEntity loginPrefEntity = new LoginPrefEntity();
                loginPrefEntity.token = accessToken.token;
                loginPrefEntity.secret = accessToken.secret;
                presenter.view.onLoginSuccess(silent);
                break;
            case Unregistered:
                presenter.view.onUnregistered(silent);
                break;
            case Maintenance:
                presenter.view.onMaintenance(silent);
                break;
            // Any state not matched above is reported as a login error.
            default:
                presenter.view.onLoginError(silent);
                break;
        }
    }
}
