/*
 * Unsubscribe hook that hides the view's loading indicator. It is paired with LoadingMessageAction
 * in loadMenuThemePage.
 */
package jp.co.valvilio.recipe.presentation.menutheme;

import rx.functions.Action0;

class UnsubscribeAction implements Action0 {
    final MenuThemePresenter presenter;
    UnsubscribeAction(MenuThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.hideLoading();
    }
}
