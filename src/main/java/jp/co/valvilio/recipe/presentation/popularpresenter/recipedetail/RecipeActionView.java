package jp.co.valvilio.recipe.presentation.popularpresenter.recipedetail;

import jp.co.valvilio.recipe.domain.dto.SearchRecipeResultDto;
import jp.co.valvilio.recipe.domain.values.StampType;
import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;

/**
 * The action presenter calls these on the main thread. showLoading, showErrorToast and hideLoading come
 * from MessageView.
 */
public interface RecipeActionView extends MessageView {
    void showRelatedRecipes(SearchRecipeResultDto result);

    void showStamp(StampType type);

    void showUserRecipes(SearchRecipeEntity result);

    void showFavoriteRemoved();

    void hideProgress();
}
