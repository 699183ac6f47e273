/*
 * Hides loading when the switchStatus subscription ends, whether by completion, error or
 * cancellation.
 */
package jp.co.valvilio.recipe.presentation.recipeeditlist;

import rx.functions.Action0;

class SwitchUnsubscribeAction implements Action0 {

    final RecipeEditListPresenter presenter;

    SwitchUnsubscribeAction(RecipeEditListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.hideLoading();
    }
}
