/*
 * Shows a loading message on the RecipeEditView using string Mes0009, the same resource
 * ShowSavingMessage uses.
 */
package jp.co.valvilio.recipe.presentation.edit;

import jp.co.valvilio.recipe.R;

import rx.functions.Action0;

class ShowDeletingMessage implements Action0 {

    final RecipeEditPresenter cache;

    ShowDeletingMessage(RecipeEditPresenter cache) {
        this.cache = cache;
    }

    @Override
    public void call() {
        cache.view.showLoading(R.string.Mes0009);
    }
}
