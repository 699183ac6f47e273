/*
 * Finishes registration on the main thread: each saved item fills the UserSession singleton and
 * tells the view that registration succeeded. Any error from the save-and-affiliate chain is
 * logged and passed to the view. onCompleted only logs.
 */
package jp.co.valvilio.recipe.presentation.registration;

import android.util.Log;

import jp.co.valvilio.recipe.domain.entity.UserRegistrationItem;
import jp.co.valvilio.recipe.e.UserSession;

import rx.Subscriber;

class UserRegistrationSubscriber extends Subscriber {
    final UserRegistrationPresenter presenter;
    final String accountName;

    UserRegistrationSubscriber(UserRegistrationPresenter presenter, String accountName) {
        this.presenter = presenter;
        this.accountName = accountName;
    }

    @Override
    public void onNext(Object p) {
        this.onUserSaved((UserRegistrationItem) p);
    }

    @Override
    public void onCompleted() {
        // The view is not notified here, because success is already reported in onNext.
        Log.v(UserRegistrationPresenter.TAG, "saveUser onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        Log.w(UserRegistrationPresenter.TAG, "saveUser onError", e);

        // Receives the throwable itself, so the view decides how to present it.
        this.presenter.view.showRegistrationError(e);
    }

    /**
     * Fills the UserSession singleton before reporting the success. result.userId must be non-null,
     * or toString throws.
     */
    public void onUserSaved(UserRegistrationItem result) {
        Log.v(UserRegistrationPresenter.TAG, "saveUser onNext");
        UserSession userSession = UserSession.getInstance();
        // The item's userId becomes the session token.
        userSession.sessionToken = result.userId.toString();
        // accountName is the same value that registerUser passed to saveUser, kept since
        // construction.
        userSession.userId = this.accountName;

        // Called only after both session fields are set, so the session is filled by the time the
        // view handles success.
        this.presenter.view.onRegistrationSuccess();
    }
}
