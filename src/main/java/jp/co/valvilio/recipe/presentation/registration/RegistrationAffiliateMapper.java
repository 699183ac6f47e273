/*
 * Second step of registration: after the user is saved, it sends the affiliate tag link when the
 * saved item has one, or else passes the item straight through.
 */
package jp.co.valvilio.recipe.presentation.registration;

import android.text.TextUtils;
import android.util.Log;

import jp.co.valvilio.recipe.domain.entity.UserRegistrationItem;

import rx.Observable;
import rx.functions.Func1;

class RegistrationAffiliateMapper implements Func1 {
    final UserRegistrationPresenter presenter;

    RegistrationAffiliateMapper(UserRegistrationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object p) {
        return this.sendAffiliateTag((UserRegistrationItem) p);
    }

    public Observable<UserRegistrationItem> sendAffiliateTag(UserRegistrationItem userItem) {
        Log.v(UserRegistrationPresenter.TAG, "saveUser:saveUser registrationSucceed");
        // TextUtils.isEmpty treats both null and "" as empty, so either one skips the network
        // call. AffiliateErrorFallback turns a failed send into the original item, so affiliate
        // errors never reach the subscriber's onError.
        return !TextUtils.isEmpty(userItem.affiliateTag) ? presenter.registrationLogic.sendAffiliateTagLink(userItem).onErrorReturn(new AffiliateErrorFallback(this, userItem)) :
                Observable.just(userItem);
    }
}
