/*
 * Saves the outcome of the logged-out login promotion and then emits the PresentableState it was
 * built with. After a dialog has been shown, it stores the first-check flag as true and resets the
 * logged-out count to 0. Otherwise it stores the incremented count.
 */
package jp.co.valvilio.recipe.presentation.home2;

import rx.Observable;
import rx.functions.Func1;

class LogInPromoteFunc implements Func1 {
    final HomeContentPresenter presenter;
    final PresentableState state;

    LogInPromoteFunc(HomeContentPresenter presenter, PresentableState presentableState) {
        this.presenter = presenter;
        this.state = presentableState;
    }

    @Override
    public Object call(Object o) {
        return processLogInPromotion((LogInPromotionState) o);
    }

    protected Observable<PresentableState> processLogInPromotion(final LogInPromotionState logInState) {
        // 初回ログイン促進ダイアログ出し
        if (logInState.shouldShow) {
            Observable<Void> isComplete = presenter
                    .logInPromotionLogic
                    .setLogInPromoFirstCheckComplete(true);

            Observable<Void> logOutLaunchCount = presenter
                    .logInPromotionLogic
                    .setLogInPromoLoggedOutLaunchCount(0);

            // zip emits only after both saves have emitted a value. If either one completes empty,
            // no state reaches the next step.
            return Observable
                    .zip(
                            isComplete,
                            logOutLaunchCount,
                            new LogInZipFunc(this)
                    );
        } else {
            // 初回リターンに達していない場合、ランチカウントを0以上になる
            return presenter.logInPromotionLogic.setLogInPromoLoggedOutLaunchCount(
                    logInState.launchCount)
                    .map(new LogInMapFunc(this));
        }
    }
}
