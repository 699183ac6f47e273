/*
 * Maps the recommended-recipe list to the single promotional entry that is placed at the top of
 * page-one search results. It returns null when there is nothing to show.
 */
package jp.co.valvilio.recipe.presentation.search;

import jp.co.valvilio.recipe.infrastructure.entity.net.OsusumeRecipeListEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity;

import rx.functions.Func1;

class PromotionResultMapper implements Func1<OsusumeRecipeListEntity, SearchRecipeEntity.SearchRecipeResultEntity> {
    final SearchRecipePresenter presenter;

    PromotionResultMapper(SearchRecipePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public SearchRecipeEntity.SearchRecipeResultEntity call(OsusumeRecipeListEntity osusumeRecipeListEntity) {
        return toPromotionResult(osusumeRecipeListEntity);
    }

    public SearchRecipeEntity.SearchRecipeResultEntity toPromotionResult(OsusumeRecipeListEntity osusumeRecipeListEntity) {
        // Only the first item is used. A result list of 3 wraps item 0, and an empty list or null
        // input gives null. Later pages pass null here through Observable.just(null).
        if (osusumeRecipeListEntity != null && osusumeRecipeListEntity.result.size() > 0) {
            return new SearchRecipeEntity.SearchRecipeResultEntity(osusumeRecipeListEntity.result
                    .get(0));
        }
        return null;
    }

}
