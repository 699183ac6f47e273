package jp.co.valvilio.recipe.presentation.registration;

import jp.co.valvilio.recipe.presentation.popularpresenter.common.LoadingView;

public interface RegistrationView extends LoadingView {
    void navigateToMain();

    /**
     * Receives the raw error from saving the user.
     */
    void showRegistrationError(Throwable exception);
}
