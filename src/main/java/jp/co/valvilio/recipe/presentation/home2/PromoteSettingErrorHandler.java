/*
 * onErrorReturn for processPushGuide. It logs the failure and emits a null PresentableState, so an
 * error in the increment, display or mark steps does not end the outer chain with an error.
 */
package jp.co.valvilio.recipe.presentation.home2;

import android.util.Log;

import rx.functions.Func1;

class PromoteSettingErrorHandler implements Func1 {
    final HomeContentPresenter presenter;

    PromoteSettingErrorHandler(HomeContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return recoverPromoteSetting((Throwable) o);
    }

    protected PresentableState recoverPromoteSetting(Throwable error) {
        Log.w(HomeContentPresenter.TAG, "checkPromoteSettingPushSubscription error", error);
        return null;
    }

}
