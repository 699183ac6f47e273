/*
 * Callbacks that the recipe list presenter's subscribers invoke on the main thread; the sort
 * argument tells the screen which list the results or the completion belong to.
 */
package jp.co.valvilio.recipe.presentation.recipelist;

import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;

/**
 * レシピ一覧画面のViewのインターフェイス
 */
public interface RecipeListView {
    void showRecipes(SearchRecipeEntity recipes, RecipePubApi.SearchRecipeSort searchTag);

    void onLoadComplete(RecipePubApi.SearchRecipeSort searchTag);

    void showLoadError();

    void renderPopularSort(boolean isPopularSort);
}
