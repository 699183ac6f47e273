/*
 * Shows the loading indicator with message Mes0001 when loadPickupRecipeList subscribes;
 * PickupRecipeListCompleteAction hides it on completion.
 */
package jp.co.valvilio.recipe.presentation.pickuprecipelist;

import jp.co.valvilio.recipe.R;

import rx.functions.Action0;

class PickupRecipeListStartAction implements Action0 {
    final PickupRecipeListPresenter presenter;

    PickupRecipeListStartAction(PickupRecipeListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.showLoading(R.string.Mes0001);
    }
}
