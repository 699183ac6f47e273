/*
 * Shows the loading indicator with message Mes0001 when collapseCategory subscribes;
 * CollapseCategoryHideAction hides it again.
 */
package jp.co.valvilio.recipe.presentation.edit;

import jp.co.valvilio.recipe.R;

import rx.functions.Action0;

class CollapseCategoryShowAction implements Action0 {
    final RecipeEditPresenter presenter;

    CollapseCategoryShowAction(RecipeEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.showLoading(R.string.Mes0001);
    }
}
