/*
 * Maps the Void from saving the logged-out launch count to the PresentableState held by the
 * LogInPromoteFunc that created it, so the chain continues with that state.
 */
package jp.co.valvilio.recipe.presentation.home2;

import rx.functions.Func1;

class LogInMapFunc implements Func1 {
    final LogInPromoteFunc promotionStep;

    LogInMapFunc(LogInPromoteFunc promotionStep) {
        this.promotionStep = promotionStep;
    }

    @Override
    public Object call(Object o) {
        return getState((Void) o);
    }

    protected PresentableState getState(Void o) {
        return promotionStep.state;
    }
}
