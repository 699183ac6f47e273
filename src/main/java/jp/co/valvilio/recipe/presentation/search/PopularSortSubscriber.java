/*
 * Action that pushes a loaded popular-sort flag to the view. SearchRecipePresenter.loadPopularSort
 * uses it, on the main thread.
 */
package jp.co.valvilio.recipe.presentation.search;

import rx.functions.Action1;

class PopularSortSubscriber implements Action1<Boolean> {
    final SearchRecipePresenter presenter;

    PopularSortSubscriber(SearchRecipePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Boolean isPopularSort) {
        applyPopularSort(isPopularSort);
    }

    public void applyPopularSort(Boolean isPopularSort) {
        // The Boolean is unboxed to fit SearchView's primitive parameter.
        presenter.view.showPopularSort(isPopularSort);
    }

}
