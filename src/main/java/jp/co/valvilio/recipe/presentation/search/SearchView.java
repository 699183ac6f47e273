/*
 * Screen-side contract for recipe search. It receives results and completion tagged with their
 * sort type, the popular-sort flag, and a general error signal.
 */
package jp.co.valvilio.recipe.presentation.search;

import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;

public interface SearchView {
    void showSearchResult(SearchRecipeEntity searchRecipeEntity, RecipePubApi.SearchRecipeSort sortType);
    void showPopularSort(boolean isPopularSort);
    void showSearchError();
    void onSearchCompleted(RecipePubApi.SearchRecipeSort sortType);
}
