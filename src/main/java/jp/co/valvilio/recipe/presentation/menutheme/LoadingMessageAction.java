/*
 * Subscribe-time hook that shows the loading indicator with the string resource Mes0001 on the
 * presenter's view.
 */
package jp.co.valvilio.recipe.presentation.menutheme;

import jp.co.valvilio.recipe.R;

import rx.functions.Action0;

class LoadingMessageAction implements Action0 {
    final MenuThemePresenter presenter;

    LoadingMessageAction(MenuThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.showLoading(R.string.Mes0001);
    }
}
