/*
 * Hides the registration loading indicator when the registration request's subscription ends,
 * through the presenter's package-private view field.
 */
package jp.co.valvilio.recipe.presentation.registration;

import rx.functions.Action0;

class HideRegistrationLoadingAction implements Action0 {
    final UserRegistrationPresenter presenter;

    HideRegistrationLoadingAction(UserRegistrationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        this.presenter.view.hideLoading();
    }
}
