/*
 * Runs after a process update. The update response is ignored and the recipe is reloaded:
 * getRecipeEditInfo for info.recipeId is zipped with getRecipeMaster, and MergeMasterFunc attaches
 * the loaded master to the loaded info.
 */
package jp.co.valvilio.recipe.presentation.edit;

import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.Observable;
import rx.functions.Func1;

/* package */class LoadRecipeEditInfoFunc
        implements Func1<RecipeApiEntity, Observable<RecipeEditInfo>> {
    final UpdateProcessWithReloadFunc parent;
    final RecipeEditInfo info;

    /* package */ LoadRecipeEditInfoFunc(UpdateProcessWithReloadFunc parent, RecipeEditInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public Observable<RecipeEditInfo> call(RecipeApiEntity apiEntity) {
        return loadRecipeEditInfo(apiEntity);
    }

    public Observable<RecipeEditInfo> loadRecipeEditInfo(RecipeApiEntity apiEntity) {
        // zip pairs items by index, so a result is emitted only after both sources have emitted,
        // and an error from either source fails the whole stream.
        return Observable.zip(parent.presenter.editRecipeLogic.getRecipeEditInfo(info.recipeId),
                parent.presenter.codeMasterLogic.getRecipeMaster(), new MergeMasterFunc(this));
    }
}
