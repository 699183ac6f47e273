/*
 * Final onErrorReturn of showHomePresentableContent. It logs the error as a warning and emits null
 * in its place, so the subscribe() with no error callback sees a normal value and completion.
 */
package jp.co.valvilio.recipe.presentation.home2;

import android.util.Log;

import rx.functions.Func1;

class HomeErrorHandler implements Func1 {
    final HomeContentPresenter presenter;

    HomeErrorHandler(HomeContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return recoverHomeContent((Throwable) o);
    }

    protected Void recoverHomeContent(Throwable throwable) {
        Log.w(HomeContentPresenter.TAG, "showHomePresentableContent onError", throwable);
        return null;
    }
}
