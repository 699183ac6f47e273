/*
 * Shows the loading indicator with message Mes0009 as soon as updateRecipeCategory subscribes,
 * before the io work starts.
 */
package jp.co.valvilio.recipe.presentation.edit;

import jp.co.valvilio.recipe.R;

import rx.functions.Action0;

class SaveCategoryShowAction implements Action0 {
    final RecipeEditPresenter presenter;

    SaveCategoryShowAction(RecipeEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.showLoading(R.string.Mes0009);
    }
}
