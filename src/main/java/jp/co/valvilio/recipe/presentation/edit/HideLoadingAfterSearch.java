/*
 * Hides the RecipeEditView loading indicator through the presenter when called, with no arguments
 * or state.
 */
package jp.co.valvilio.recipe.presentation.edit;

import rx.functions.Action0;

class HideLoadingAfterSearch implements Action0 {

    final RecipeEditPresenter cache;

    HideLoadingAfterSearch(RecipeEditPresenter cache) {
        this.cache = cache;
    }

    @Override
    public void call() {
        cache.view.hideLoading();
    }
}
