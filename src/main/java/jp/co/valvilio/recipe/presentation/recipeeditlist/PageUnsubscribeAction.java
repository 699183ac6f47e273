/*
 * Unsubscribe hook for loadInitialPage that hides the loading indicator when the subscription
 * ends, whether by completion, error or cancellation.
 */
package jp.co.valvilio.recipe.presentation.recipeeditlist;

import rx.functions.Action0;

class PageUnsubscribeAction implements Action0 {

    final RecipeEditListPresenter presenter;

    PageUnsubscribeAction(RecipeEditListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.hideLoading();
    }
}
