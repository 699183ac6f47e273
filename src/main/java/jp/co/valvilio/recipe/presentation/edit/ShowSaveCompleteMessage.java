/*
 * Calls showLoading on the RecipeEditView with string Mes0001, the same resource
 * ShowPublishCompleteMessage passes.
 */
package jp.co.valvilio.recipe.presentation.edit;

import jp.co.valvilio.recipe.R;

import rx.functions.Action0;

class ShowSaveCompleteMessage implements Action0 {

    final RecipeEditPresenter cache;

    ShowSaveCompleteMessage(RecipeEditPresenter cache) {
        this.cache = cache;
    }

    @Override
    public void call() {
        cache.view.showLoading(R.string.Mes0001);
    }
}
