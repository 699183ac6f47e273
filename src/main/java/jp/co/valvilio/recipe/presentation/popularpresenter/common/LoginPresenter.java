/*
 * Runs the login request on the io scheduler and reports through LoginView. LoginStartAction shows
 * a loading dialog at subscribe time unless silent, LoginUnsubscribeAction hides it on
 * unsubscribe, and LoginObserver dispatches the state.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.common;

import jp.co.valvilio.recipe.domain.logic.user.LoginLogic;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * ログイン状態の管理クラス
 */
public class LoginPresenter {
    static final String tag = LoginPresenter.class.getSimpleName();
    /**
     * tag2 is the runtime class name, so it differs from tag in a subclass; LoginObserver prefixes
     * its log message with it.
     */
    final String tag2 = getClass().getSimpleName();

    LoginView view;
    private LoginLogic loginLogic;

    public LoginPresenter(LoginView view) {
        this.view = view;
        this.loginLogic = new LoginLogic();
    }

    public Subscription login(final boolean silent) {
        // doOnSubscribe sits after observeOn, so LoginStartAction runs on the thread that calls
        // login.
        return loginLogic.login()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new LoginStartAction(this, silent))
                .doOnUnsubscribe(new LoginUnsubscribeAction(this))
                .subscribe(new LoginObserver(this, silent));
    }
}
