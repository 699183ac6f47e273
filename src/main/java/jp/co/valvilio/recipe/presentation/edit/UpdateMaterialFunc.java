/*
 * Maps an edit info to the material update request. Only its recipeId and materialDto are sent to
 * editRecipeLogic.updateRecipeMaterial, and that call's response stream is returned as it is; no
 * other field of the info is read.
 */
package jp.co.valvilio.recipe.presentation.edit;

import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.Observable;
import rx.functions.Func1;

class UpdateMaterialFunc implements Func1<RecipeEditInfo, Observable<RecipeApiEntity>> {
    final RecipeEditPresenter presenter;

    UpdateMaterialFunc(RecipeEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<RecipeApiEntity> call(RecipeEditInfo info) {
        return requestMaterialUpdate(info);
    }

    public Observable<RecipeApiEntity> requestMaterialUpdate(final RecipeEditInfo info) {
        return presenter.editRecipeLogic.updateRecipeMaterial(info.recipeId, info.materialDto);
    }
}
