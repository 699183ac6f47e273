/*
 * doOnNext step of the logged-out login promotion. When LogInPromotionState says to show, it opens
 * the dialog with the stored first-check flag and marks the shared PresentableState as updated.
 * That same state object is what LogInPromoteFunc later emits.
 */
package jp.co.valvilio.recipe.presentation.home2;

import rx.functions.Action1;

class LogInPromoteAction implements Action1 {
    final HomeContentPresenter presenter;
    final PresentableState state;

    LogInPromoteAction(HomeContentPresenter presenter, PresentableState presentableState) {
        this.presenter = presenter;
        this.state = presentableState;
    }

    @Override
    public void call(Object object) {
        applyLogInPromotion((LogInPromotionState) object);
    }

    protected void applyLogInPromotion(LogInPromotionState logInState) {
        if (logInState.shouldShow) {
            presenter.view.showLogInPromotion(logInState.isFirstCheck);
            state.updated = true;
        }
    }
}
