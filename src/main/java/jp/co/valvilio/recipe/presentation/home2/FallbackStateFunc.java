/*
 * onErrorReturn function for the logged-out login-promotion chain. It ignores whatever error it
 * receives and returns the PresentableState it was built with, so the home content chain goes on
 * with the state it had before that step.
 */
package jp.co.valvilio.recipe.presentation.home2;

import rx.functions.Func1;

class FallbackStateFunc implements Func1 {
    final HomeContentPresenter presenter;
    final PresentableState state;

    FallbackStateFunc(HomeContentPresenter presenter, PresentableState state) {
        this.presenter = presenter;
        this.state = state;
    }

    @Override
    public Object call(Object o) {
        return fallbackState((Throwable) o);
    }

    protected PresentableState fallbackState(Throwable throwable) {
        return state;
    }

}
