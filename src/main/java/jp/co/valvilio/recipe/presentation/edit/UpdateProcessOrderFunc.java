/*
 * Turns an edit info into a process-order update: recipeId and the full processItems list go to
 * updateRecipeOrder's counterpart updateRecipeProcessOrder, and its response stream is returned
 * unchanged, with no other field read.
 */
package jp.co.valvilio.recipe.presentation.edit;

import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.Observable;
import rx.functions.Func1;

class UpdateProcessOrderFunc implements Func1<RecipeEditInfo, Observable<RecipeApiEntity>> {
    final RecipeEditPresenter presenter;

    UpdateProcessOrderFunc(RecipeEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<RecipeApiEntity> call(RecipeEditInfo info) {
        return requestProcessOrderUpdate(info);
    }

    public Observable<RecipeApiEntity> requestProcessOrderUpdate(final RecipeEditInfo info) {
        return presenter.editRecipeLogic.updateRecipeProcessOrder(info.recipeId, info.processItems);
    }
}
