/*
 * Receives the zipped first page for one view index. The page goes to showResult and completion
 * calls onLoadCompleted with no entity. An error from saving status, fetching categories or
 * loading themes is logged and passed to showError.
 */
package jp.co.valvilio.recipe.presentation.menutheme;

import android.util.Log;

import rx.Observer;

class MenuThemePageObserver implements Observer<MenuThemePage> {
    final MenuThemePresenter presenter;
    final int position;

    MenuThemePageObserver(MenuThemePresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onCompleted() {
        presenter.view.onLoadCompleted(position, null);
    }

    @Override
    public void onError(Throwable e) {
        Log.w(MenuThemePresenter.TAG, "loadInitialPage error", e);
        presenter.view.showError(position, e);
    }

    @Override
    public void onNext(MenuThemePage menuThemePage) {
        showMenuThemePage(menuThemePage);
    }

    public void showMenuThemePage(MenuThemePage menuThemePage) {
        presenter.view.showResult(position, menuThemePage);
    }
}
