/*
 * Hides the RecipeEditView loading indicator through the presenter's view each time it is called,
 * keeping no state.
 */
package jp.co.valvilio.recipe.presentation.edit;

import rx.functions.Action0;

class HideLoadingAfterDelete implements Action0 {

    final RecipeEditPresenter cache;

    HideLoadingAfterDelete(RecipeEditPresenter cache) {
        this.cache = cache;
    }

    @Override
    public void call() {
        cache.view.hideLoading();
    }
}
