/*
 * Forwards each home menu result, cast to a single MenuThemeListItem, to the view's showMenu. An
 * error is logged under the home presenter's tag and then shown through showError, and completion
 * does nothing.
 */
package jp.co.valvilio.recipe.presentation.home;

import android.util.Log;

import jp.co.valvilio.recipe.domain.entity.menu.MenuThemeListItem;

import rx.Observer;

class MenuObserver implements Observer {
    final HomePresenter presenter;

    MenuObserver(HomePresenter presenter) {
        this.presenter = presenter;
    }

    public void onCompleted() {
        // Do nothing
    }

    public void onError(Throwable error) {
        Log.w(HomePresenter.TAG, "loadMenu error", error);
        presenter.view.showError();
    }

    public void onNext(final Object items) {
        onMenu((MenuThemeListItem) items);
    }

    public void onMenu(MenuThemeListItem item) {
        presenter.view.showMenu(item);
    }
}
