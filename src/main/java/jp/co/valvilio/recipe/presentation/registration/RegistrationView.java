/*
 * Registration screen contract: LoadingView for progress, plus the success and error callbacks
 * from UserRegistrationSubscriber.
 */
package jp.co.valvilio.recipe.presentation.registration;

import jp.co.valvilio.recipe.presentation.presenter.common.LoadingView;

public interface RegistrationView extends LoadingView {
    void onRegistrationSuccess();

    void showRegistrationError(Throwable exception);
}
