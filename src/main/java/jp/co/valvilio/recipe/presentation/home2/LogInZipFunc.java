/*
 * Zip function used after the login dialog was shown. It ignores both Void save results and
 * returns the PresentableState held by its LogInPromoteFunc.
 */
package jp.co.valvilio.recipe.presentation.home2;

import rx.functions.Func2;

class LogInZipFunc implements Func2{
    final LogInPromoteFunc promotionStep;

    LogInZipFunc(LogInPromoteFunc promotionStep) {
        this.promotionStep = promotionStep;
    }

    @Override
    public Object call(Object o1, Object o2) {
        return getState((Void) o1, (Void) o2);
    }

    protected PresentableState getState(Void o1, Void o2) {
        return promotionStep.state;
    }
}
