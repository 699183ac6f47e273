/*
 * Shows the loading indicator with message Mes0001 when a stamp-type load is subscribed, through
 * doOnSubscribe in loadStampedRecipes.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter;

import jp.co.valvilio.recipe.R;

import rx.functions.Action0;

class StampedRecipesSubscribeAction implements Action0 {
    final PopularContentsPresenter presenter;

    StampedRecipesSubscribeAction(PopularContentsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        this.presenter.view.showLoading(R.string.Mes0001);
    }
}
