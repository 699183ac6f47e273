/*
 * Callbacks the presenter uses to deliver lists. The showLoading, hideLoading and showErrorToast
 * calls it also makes come from MessageView.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.PoplarContentsRecipe;
import jp.co.valvilio.recipe.domain.entity.StampedPoplarContentsRecipe;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;

public interface PopularContentsView extends MessageView {
    void showStampedRecipes(List<StampedPoplarContentsRecipe> stampedRecipes);

    void showRecipes(List<PoplarContentsRecipe> poplarContentsRecipes, boolean showHeader);
}
