/*
 * Callbacks that RecipeDetailPresenter and its subscribers invoke on the detail screen; loading
 * and toast methods come from MessageView. The two cooking timer callbacks arrive off the main
 * thread.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.recipedetail;

import jp.co.valvilio.recipe.domain.entity.RecipeDetailInfo;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;

public interface RecipeDetailView extends MessageView {
    void showSwipeGuide();
    void showFavoriteGuide();
    void showRecipeDetail(RecipeDetailInfo info);
    void showRecommend(RecipeDetailInfo info);
    void finish();
    void stopCookingTimer();
    void onTimerFinished();
}
