/*
 * Re-renders the popular-sort flag on the view once RecipeListPresenter.setPopularSort's save
 * emits.
 */
package jp.co.valvilio.recipe.presentation.recipelist;

import rx.functions.Action1;

class PopularSortSaveSubscriber implements Action1 {
    final RecipeListPresenter presenter;
    final Boolean popular;

    PopularSortSaveSubscriber(RecipeListPresenter presenter, Boolean popular) {
        this.presenter = presenter;
        this.popular = popular;
    }

    @Override
    public void call(Object p) {
        this.savePopularSort((Boolean) p);
    }

    public void savePopularSort(Boolean saved) {
        // Renders the requested value held since construction; the saved item emitted by the save
        // call is ignored.
        this.presenter.view.renderPopularSort(this.popular);
    }
}
