/*
 * Zip function for the logged-in branch of processLogInPromotion. Once both saves have emitted, it
 * ignores their Void values and passes on the given PresentableState unchanged.
 */
package jp.co.valvilio.recipe.presentation.home2;

import rx.functions.Func2;

class ResolvePresentableFunc implements Func2 {
    final HomeContentPresenter presenter;
    final PresentableState state;

    ResolvePresentableFunc(HomeContentPresenter presenter, PresentableState state) {
        this.presenter = presenter;
        this.state = state;
    }

    @Override
    public Object call(Object o, Object o2) {
        return resolveState((Void) o, (Void) o2);
    }

    protected PresentableState resolveState(Void aVoid, Void aVoid2) {
        return state;
    }
}
