/*
 * Observer for one search request. It remembers the sort type so that each result and the
 * completion signal reach the view tagged with the sort that produced them.
 */
package jp.co.valvilio.recipe.presentation.search;

import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;

import rx.Observer;

class SearchSubscriber implements Observer<SearchRecipeEntity> {
    final SearchRecipePresenter presenter;
    final RecipePubApi.SearchRecipeSort sortType;

    SearchSubscriber(SearchRecipePresenter presenter, RecipePubApi.SearchRecipeSort sortType) {
        this.presenter = presenter;
        this.sortType = sortType;
    }

    @Override
    public void onNext(SearchRecipeEntity searchRecipeEntity) {
        forwardSearchResult(searchRecipeEntity);
    }

    @Override
    public void onCompleted() {
        // Called after the result arrives. It is not called after an error, so the view gets
        // either this or showSearchError.
        presenter.view.onSearchCompleted(sortType);
    }

    @Override
    public void onError(Throwable e) {
        // The error itself is not passed to the view, so every failure looks the same on screen.
        presenter.view.showSearchError();
    }

    public void forwardSearchResult(SearchRecipeEntity searchRecipeEntity) {
        presenter.view.showSearchResult(searchRecipeEntity, sortType);
    }

}
