/*
 * Used with onErrorReturn on the promotion branch only. It turns any promotion failure into a null
 * promotion, so the search result still gets through the zip.
 */
package jp.co.valvilio.recipe.presentation.search;

import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity;

import rx.functions.Func1;

class EmptyResultFallback implements Func1<Throwable, SearchRecipeEntity.SearchRecipeResultEntity> {
    final SearchRecipePresenter presenter;

    EmptyResultFallback(SearchRecipePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public SearchRecipeEntity.SearchRecipeResultEntity call(Throwable throwable) {
        return toEmptyResult(throwable);
    }

    public SearchRecipeEntity.SearchRecipeResultEntity toEmptyResult(Throwable throwable) {
        // The throwable is discarded. For PromotionResultMerger, null means "no promotion", so the
        // search list is left unchanged.
        return null;
    }

}
