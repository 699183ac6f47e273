/*
 * Shows a loading message on the RecipeEditView using string Mes0003, a resource no other action
 * here passes.
 */
package jp.co.valvilio.recipe.presentation.edit;

import jp.co.valvilio.recipe.R;

import rx.functions.Action0;

class ShowSearchingMessage implements Action0 {

    final RecipeEditPresenter cache;

    ShowSearchingMessage(RecipeEditPresenter cache) {
        this.cache = cache;
    }

    @Override
    public void call() {
        cache.view.showLoading(R.string.Mes0003);
    }
}
