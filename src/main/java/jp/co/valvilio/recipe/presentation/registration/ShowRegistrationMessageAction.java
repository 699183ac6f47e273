/*
 * Shows the loading indicator with the Mes0009 string resource when the registration request is
 * subscribed, reaching the view through the presenter's field.
 */
package jp.co.valvilio.recipe.presentation.registration;

import jp.co.valvilio.recipe.R;

import rx.functions.Action0;

class ShowRegistrationMessageAction implements Action0 {
    final UserRegistrationPresenter presenter;

    ShowRegistrationMessageAction(UserRegistrationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        this.presenter.view.showLoading(R.string.Mes0009);
    }
}
