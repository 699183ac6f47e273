/*
 * Runs user registration: it saves the account, then sends the affiliate tag if one is present,
 * and reports the outcome to the registration view.
 */
package jp.co.valvilio.recipe.presentation.registration;

import jp.co.valvilio.recipe.activity.UserRegistrationActivity;
import jp.co.valvilio.recipe.domain.logic.userRegistration.UserRegistrationLogic;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserRegistrationPresenter {
    static final String TAG = UserRegistrationPresenter.class.getSimpleName();
    UserRegistrationLogic registrationLogic = new UserRegistrationLogic();
    RegistrationView view;

    public UserRegistrationPresenter(UserRegistrationActivity activity) {
        // The activity is stored as the RegistrationView, so UserRegistrationActivity must
        // implement that interface.
        this.view = activity;
    }

    public Subscription registerUser(String accountName) {
        // flatMap chains the affiliate step after the save. Both run on the io scheduler and
        // results arrive on the main thread. The loading message shows on subscribe and hides when
        // the subscription ends.
        return registrationLogic.saveUser(accountName)
                .flatMap(new RegistrationAffiliateMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ShowRegistrationMessageAction(this))
                .doOnUnsubscribe(new HideRegistrationLoadingAction(this))
                .subscribe(new UserRegistrationSubscriber(this, accountName));
    }
}
