/*
 * Hides loading once loadInitialSearchPage's subscription ends, whether by completion, error or
 * cancellation.
 */
package jp.co.valvilio.recipe.presentation.recipeeditlist;

import rx.functions.Action0;

class SearchUnsubscribeAction implements Action0 {

    final RecipeEditListPresenter presenter;

    SearchUnsubscribeAction(RecipeEditListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.hideLoading();
    }
}
