/*
 * Recovers from a failed affiliate tag send during registration by logging a warning and emitting
 * the already saved registration item.
 */
package jp.co.valvilio.recipe.presentation.registration;

import android.util.Log;

import jp.co.valvilio.recipe.domain.entity.UserRegistrationItem;

import rx.functions.Func1;

class AffiliateErrorFallback implements Func1 {
    final RegistrationAffiliateMapper mapper;
    final UserRegistrationItem item;

    AffiliateErrorFallback(RegistrationAffiliateMapper mapper, UserRegistrationItem item) {
        this.mapper = mapper;
        this.item = item;
    }

    @Override
    public Object call(Object p) {
        return this.fallbackToItem((Throwable) p);
    }

    public UserRegistrationItem fallbackToItem(Throwable e) {
        Log.w(UserRegistrationPresenter.TAG, "saveUser:sendAffiliateTagLink errorReturn", e);
        // Returns the item captured at construction, so a failed send still lets registration
        // succeed.
        return this.item;
    }
}
