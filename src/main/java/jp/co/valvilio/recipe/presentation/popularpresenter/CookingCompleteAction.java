/*
 * Hides the view's loading indicator when the cooking load completes; the presenter attaches it
 * with doOnCompleted.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter;

import rx.functions.Action0;

class CookingCompleteAction implements Action0 {
    final PopularContentsPresenter presenter;

    CookingCompleteAction(PopularContentsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        this.presenter.view.hideLoading();
    }
}
