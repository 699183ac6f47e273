/*
 * flatMap step for updateRecipeCategory: turns each RecipeEditInfo reaching it into the logic call
 * that saves its categoryItems for its recipeId, whose RecipeApiEntity SaveCategorySubscriber then
 * receives.
 */
package jp.co.valvilio.recipe.presentation.edit;

import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.Observable;
import rx.functions.Func1;

class UpdateRecipeCategoryFunc implements Func1 {
    final RecipeEditPresenter presenter;

    UpdateRecipeCategoryFunc(RecipeEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object info) {
        return updateCategory((RecipeEditInfo) info);
    }

    public Observable<RecipeApiEntity> updateCategory(RecipeEditInfo editInfo) {
        return presenter.editRecipeLogic
                .updateRecipeCategory(editInfo.recipeId, editInfo.categoryItems);
    }
}
