/*
 * Turns an edit info into the process update request by passing recipeId and processItems to
 * updateRecipeProcess, and returns that response stream unchanged. It sends the same fields as the
 * order update and differs only in the logic method it calls.
 */
package jp.co.valvilio.recipe.presentation.edit;

import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.Observable;
import rx.functions.Func1;

class UpdateProcessFunc implements Func1<RecipeEditInfo, Observable<RecipeApiEntity>> {
    final RecipeEditPresenter presenter;

    UpdateProcessFunc(RecipeEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<RecipeApiEntity> call(RecipeEditInfo info) {
        return requestProcessUpdate(info);
    }

    public Observable<RecipeApiEntity> requestProcessUpdate(final RecipeEditInfo info) {
        return presenter.editRecipeLogic.updateRecipeProcess(info.recipeId, info.processItems);
    }
}
