/*
 * Hides the loading indicator when the collapseCategory chain terminates or its Subscription is
 * cancelled.
 */
package jp.co.valvilio.recipe.presentation.edit;

import rx.functions.Action0;

class CollapseCategoryHideAction implements Action0 {
    final RecipeEditPresenter presenter;

    CollapseCategoryHideAction(RecipeEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.hideLoading();
    }
}
