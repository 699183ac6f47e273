/*
 * Copies the recipe id from a register response into the RecipeEditInfo given at construction,
 * then emits that same object. The object is changed in place, so the caller holding it also sees
 * the new id.
 */
package jp.co.valvilio.recipe.presentation.edit;

import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;
import jp.co.valvilio.recipe.infrastructure.entity.net.RegisterRecipeEntity;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.Observable;
import rx.functions.Func1;

class ApplyRecipeIdFunc implements Func1<RegisterRecipeEntity, Observable<RecipeEditInfo>> {

    final RecipeEditPresenter cache;
    final RecipeEditInfo recipeInfo;

    ApplyRecipeIdFunc(RecipeEditPresenter presenter, RecipeEditInfo recipeInfo) {
        this.cache = presenter;
        this.recipeInfo = recipeInfo;
    }

    @Override
    public Observable<RecipeEditInfo> call(RegisterRecipeEntity registerRecipeEntity) {
        return applyRecipeId(registerRecipeEntity);
    }

    public Observable<RecipeEditInfo> applyRecipeId(RegisterRecipeEntity registerRecipeEntity) {
        // The id is stored only when the response string passes CommonUtils.isInteger. Otherwise
        // recipeInfo keeps its earlier recipeId and is still emitted.
        if (CommonUtils.isInteger(registerRecipeEntity.result.recipe_id)) {
            recipeInfo.recipeId = Long.valueOf(registerRecipeEntity.result.recipe_id);
        }
        return Observable.just(recipeInfo);
    }
}
