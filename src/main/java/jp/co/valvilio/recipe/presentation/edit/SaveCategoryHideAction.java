/*
 * Hides the loading indicator when the updateRecipeCategory chain terminates or is cancelled.
 */
package jp.co.valvilio.recipe.presentation.edit;

import rx.functions.Action0;

class SaveCategoryHideAction implements Action0 {
    final RecipeEditPresenter presenter;

    SaveCategoryHideAction(RecipeEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.hideLoading();
    }
}
