/*
 * Action0 wrapper around the view's hideLoading, reached through the presenter, with no input and
 * no other effect.
 */
package jp.co.valvilio.recipe.presentation.edit;

import rx.functions.Action0;

class HideSaveFoodProgressAction implements Action0 {
    final RecipeEditPresenter presenter;

    HideSaveFoodProgressAction(RecipeEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.hideLoading();
    }
}
