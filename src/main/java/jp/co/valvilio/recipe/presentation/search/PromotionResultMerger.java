/*
 * The zip function that merges the search page with the optional promotion. If both are present,
 * the promotion becomes the first entry.
 */
package jp.co.valvilio.recipe.presentation.search;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity;

import rx.functions.Func2;

class PromotionResultMerger implements Func2<SearchRecipeEntity, SearchRecipeEntity.SearchRecipeResultEntity, SearchRecipeEntity> {
    final SearchRecipePresenter presenter;

    PromotionResultMerger(SearchRecipePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public SearchRecipeEntity call(SearchRecipeEntity searchRecipeEntity, SearchRecipeEntity.SearchRecipeResultEntity recipe) {
        return prependPromotion(searchRecipeEntity, recipe);
    }

    public SearchRecipeEntity prependPromotion(SearchRecipeEntity searchRecipeEntity, SearchRecipeEntity.SearchRecipeResultEntity recipe) {
        // Merging happens only with a non-null promotion and a non-empty search list. An empty
        // search page stays empty and does not show the promotion alone.
        if (recipe != null && searchRecipeEntity.result.size() > 0) {
            // The items are copied into a new list, and that list replaces the result field.
            // Example: [a, b] becomes [promo, a, b], and the same entity object is returned.
            final List<SearchRecipeEntity.SearchRecipeResultEntity> result = new ArrayList<>(searchRecipeEntity.result);
            result.add(0, recipe);
            searchRecipeEntity.result = result;
        }
        return searchRecipeEntity;
    }

}
