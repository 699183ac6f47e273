/*
 * Zip combiner for loadInitialPage. It pairs the status count response with the first page of the
 * list and converts both through the presenter's editListLogic into one PageData.
 */
package jp.co.valvilio.recipe.presentation.recipeeditlist;

import jp.co.valvilio.recipe.domain.values.RecipeEditStatus;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeCountEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeEditListEntity;

import rx.functions.Func2;

class InitialPageZipFunc implements Func2 {

    final RecipeEditListPresenter presenter;

    /**
     * The status the caller asked for; it goes into PageData as is and is never read from either
     * response.
     */
    final RecipeEditStatus status;

    InitialPageZipFunc(RecipeEditListPresenter presenter, RecipeEditStatus status) {
        this.presenter = presenter;
        this.status = status;
    }

    @Override
    public Object call(Object t1, Object t2) {
        // The argument order follows the zip in loadInitialPage: counts first, list second.
        return combinePage((RecipeCountEntity) t1, (RecipeEditListEntity) t2);
    }

    public PageData combinePage(RecipeCountEntity recipeCountEntity, RecipeEditListEntity recipeEditListEntity) {
        return new PageData(status,
                presenter.editListLogic.convertToRecipeStatus(recipeCountEntity.result),
                presenter.editListLogic.convertToRecipeItemList(recipeEditListEntity.result));
    }
}
