/*
 * Action used after the popular-sort flag is saved. It refreshes the view with the value the
 * caller asked to store.
 */
package jp.co.valvilio.recipe.presentation.search;

import rx.functions.Action1;

class StoredPopularSortSubscriber implements Action1<Boolean> {
    final SearchRecipePresenter presenter;
    /**
     * Captured at construction so the view shows the requested flag whatever the save emits.
     */
    final Boolean isPopularSort;

    StoredPopularSortSubscriber(SearchRecipePresenter presenter, Boolean isPopularSort) {
        this.presenter = presenter;
        this.isPopularSort = isPopularSort;
    }

    @Override
    public void call(Boolean aVoid) {
        applyStoredPopularSort(aVoid);
    }

    public void applyStoredPopularSort(Boolean aVoid) {
        // The emitted Boolean is ignored. Only the captured isPopularSort is sent to the view.
        presenter.view.showPopularSort(isPopularSort);
    }

}
