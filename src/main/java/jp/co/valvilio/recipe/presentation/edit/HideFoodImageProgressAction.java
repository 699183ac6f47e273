/*
 * Argument-free Action0 that hides the loading indicator on the presenter's view and does nothing
 * else.
 */
package jp.co.valvilio.recipe.presentation.edit;

import rx.functions.Action0;

class HideFoodImageProgressAction implements Action0 {
    final RecipeEditPresenter presenter;

    HideFoodImageProgressAction(RecipeEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.hideLoading();
    }
}
