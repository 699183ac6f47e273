/*
 * Adds the callbacks used by the favoriterecipe subscribers: showing a recipe's tag list, the
 * favorite limit dialog and finishing with an OK result.
 */
package jp.co.valvilio.recipe.presentation.favoriterecipe;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.FavoriteRecipeTagItem;

public interface FavoriteRecipeTagView
        extends jp.co.valvilio.recipe.presentation.favoritetag.FavoriteRecipeTagView {

    void showTagList(List<FavoriteRecipeTagItem> tagList, Long recipeId);

    void showFavoriteLimitDialog();

    void finishWithResultOk();
}
