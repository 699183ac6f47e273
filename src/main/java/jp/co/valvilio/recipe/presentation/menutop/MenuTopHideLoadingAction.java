/*
 * Unsubscribe hook for the menu-top load that hides the view's loading indicator after completion,
 * error or cancellation.
 */
package jp.co.valvilio.recipe.presentation.menutop;

import rx.functions.Action0;

class MenuTopHideLoadingAction implements Action0 {

    final MenuTopPresenter presenter;

    MenuTopHideLoadingAction(MenuTopPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * @see MessageView#hideLoading()
     */
    @Override
    public void call() {
        presenter.view.hideLoading();
    }
}
