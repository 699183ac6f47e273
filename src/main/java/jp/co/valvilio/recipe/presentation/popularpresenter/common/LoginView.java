/*
 * Gets one callback per login result, carrying the request's silent flag; stream errors call none
 * of them.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.common;

/**
 * Login result callbacks.
 */
public interface LoginView extends MessageView {
    void onLoginSuccess(boolean silent);
    void onLoginError(boolean silent);
    void onUnregistered(boolean silent);
    void onMaintenance(boolean silent);
}
