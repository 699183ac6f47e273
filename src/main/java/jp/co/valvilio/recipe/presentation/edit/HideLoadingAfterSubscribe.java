/*
 * Calls hideLoading on the presenter's RecipeEditView each time it runs, and does nothing else at
 * all.
 */
package jp.co.valvilio.recipe.presentation.edit;

import rx.functions.Action0;

class HideLoadingAfterSubscribe implements Action0 {

    final RecipeEditPresenter cache;

    HideLoadingAfterSubscribe(RecipeEditPresenter cache) {
        this.cache = cache;
    }

    @Override
    public void call() {
        cache.view.hideLoading();
    }
}
