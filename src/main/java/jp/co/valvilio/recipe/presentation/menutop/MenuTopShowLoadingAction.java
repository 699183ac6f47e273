/*
 * Subscribe hook for the menu-top load that puts up the view's loading indicator with the Mes0001
 * string resource before the requests start.
 */
package jp.co.valvilio.recipe.presentation.menutop;

import jp.co.valvilio.recipe.R;

import rx.functions.Action0;

class MenuTopShowLoadingAction implements Action0 {

    final MenuTopPresenter presenter;

    MenuTopShowLoadingAction(MenuTopPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * @see MessageView#showLoading(int)
     */
    @Override
    public void call() {
        presenter.view.showLoading(R.string.Mes0001);
    }
}
