/*
 * onErrorReturn for loadReviewState. It logs the error as a warning and emits a null
 * PresentableState, so a failure in the review steps reaches downstream as a normal value.
 */
package jp.co.valvilio.recipe.presentation.home2;

import android.util.Log;

import rx.functions.Func1;

class ReviewErrorHandler implements Func1 {
    final HomeContentPresenter presenter;


    ReviewErrorHandler(HomeContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return recoverReview((Throwable) o);
    }

    protected PresentableState recoverReview(Throwable error) {
        Log.w(HomeContentPresenter.TAG, "checkPromoteReview error", error);
        return null;
    }

}
