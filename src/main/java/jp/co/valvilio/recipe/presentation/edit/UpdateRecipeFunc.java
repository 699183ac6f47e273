/*
 * Sends a RecipeEditInfo to the presenter's edit-recipe logic as an update and returns that call's
 * stream of API responses. It therefore fits as a flatMap after a step that emits RecipeEditInfo,
 * such as ApplyRecipeIdFunc.
 */
package jp.co.valvilio.recipe.presentation.edit;

import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.Observable;
import rx.functions.Func1;

class UpdateRecipeFunc implements Func1<RecipeEditInfo, Observable<RecipeApiEntity>> {

    final RecipeEditPresenter cache;

    UpdateRecipeFunc(RecipeEditPresenter presenter) {
        this.cache = presenter;
    }

    @Override
    public Observable<RecipeApiEntity> call(RecipeEditInfo recipeInfo) {
        return updateRecipe(recipeInfo);
    }

    public Observable<RecipeApiEntity> updateRecipe(RecipeEditInfo recipeInfo) {
        return cache.editRecipeLogic.updateRecipe(recipeInfo);
    }
}
