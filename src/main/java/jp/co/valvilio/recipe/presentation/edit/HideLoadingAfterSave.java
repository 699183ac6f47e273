/*
 * Calls hideLoading on the RecipeEditView held by the presenter, and keeps no state of its own.
 */
package jp.co.valvilio.recipe.presentation.edit;

import rx.functions.Action0;

class HideLoadingAfterSave implements Action0 {

    final RecipeEditPresenter cache;

    HideLoadingAfterSave(RecipeEditPresenter cache) {
        this.cache = cache;
    }

    @Override
    public void call() {
        cache.view.hideLoading();
    }
}
