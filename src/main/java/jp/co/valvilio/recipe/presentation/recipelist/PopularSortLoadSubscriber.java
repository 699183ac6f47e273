/*
 * Passes the stored popular-sort flag, loaded by RecipeListPresenter.loadPopularSortState, to the
 * view for rendering; the emitted item must be a Boolean.
 */
package jp.co.valvilio.recipe.presentation.recipelist;

import rx.functions.Action1;

class PopularSortLoadSubscriber implements Action1 {
    final RecipeListPresenter presenter;

    PopularSortLoadSubscriber(RecipeListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object p) {
        this.showPopularSort((Boolean) p);
    }

    public void showPopularSort(Boolean isPopularSort) {
        // renderPopularSort takes a primitive boolean, so a null flag throws NullPointerException
        // on unboxing.
        this.presenter.view.renderPopularSort(isPopularSort);
    }
}
