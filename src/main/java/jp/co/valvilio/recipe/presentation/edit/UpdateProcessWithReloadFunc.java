/*
 * Updates the process list and then reloads it. After updateRecipeProcess emits,
 * LoadRecipeEditInfoFunc fetches the edit info and code master again, so the caller receives the
 * reloaded info with masterDto set instead of the update response.
 */
package jp.co.valvilio.recipe.presentation.edit;

import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;

import rx.Observable;
import rx.functions.Func1;

class UpdateProcessWithReloadFunc implements Func1<RecipeEditInfo, Observable<RecipeEditInfo>> {
    final RecipeEditPresenter presenter;

    UpdateProcessWithReloadFunc(RecipeEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<RecipeEditInfo> call(RecipeEditInfo info) {
        return requestProcessUpdateAndReload(info);
    }

    public Observable<RecipeEditInfo> requestProcessUpdateAndReload(RecipeEditInfo info) {
        return presenter.editRecipeLogic.updateRecipeProcess(info.recipeId, info.processItems)
                .flatMap(new LoadRecipeEditInfoFunc(this, info));
    }
}
