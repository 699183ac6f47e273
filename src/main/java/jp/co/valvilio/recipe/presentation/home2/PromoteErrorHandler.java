/*
 * Error fallback for the push-guide check. It logs the failure at verbose level and yields null
 * instead of rethrowing.
 */
package jp.co.valvilio.recipe.presentation.home2;

import android.util.Log;

import rx.functions.Func1;

class PromoteErrorHandler implements Func1<Throwable, PushGuideState> {
    final HomeContentPresenter presenter;

    PromoteErrorHandler(HomeContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public PushGuideState call(Throwable throwable) {
        return logPromoteError(throwable);
    }

    public PushGuideState logPromoteError(Throwable throwable) {
        Log.v(HomeContentPresenter.TAG, "checkShowPromoteSettingPushSubscription onError", throwable);
        // PromoteSettingMapper reads a null PushGuideState as "no push guide" and moves on to
        // loadReviewState.
        return null;
    }
}
