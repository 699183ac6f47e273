/*
 * Hides the loading indicator when the pickup list stream completes; it is attached with
 * doOnCompleted, so it does not run on error.
 */
package jp.co.valvilio.recipe.presentation.pickuprecipelist;

import rx.functions.Action0;

class PickupRecipeListCompleteAction implements Action0 {
    final PickupRecipeListPresenter presenter;

    PickupRecipeListCompleteAction(PickupRecipeListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.hideLoading();
    }
}
