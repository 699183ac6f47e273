/*
 * Receives the version info's message when an update is forced.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.common;

/**
 * Application update check.
 */
public interface UpdateView {
    void showRequiredUpdate(String message);
}
