/*
 * Zip combiner for a status switch. It builds PageData the same way InitialPageZipFunc does, but
 * it reads the status and the presenter through the SwitchPageFunc that created it.
 */
package jp.co.valvilio.recipe.presentation.recipeeditlist;

import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeCountEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeEditListEntity;

import rx.functions.Func2;

class SwitchPageZipFunc implements Func2 {

    final SwitchPageFunc switchFunc;

    SwitchPageZipFunc(SwitchPageFunc switchFunc) {
        this.switchFunc = switchFunc;
    }

    @Override
    public Object call(Object t1, Object t2) {
        // Counts arrive first and the list second, in the order they are passed to zip in
        // SwitchPageFunc.
        return combinePage((RecipeCountEntity) t1, (RecipeEditListEntity) t2);
    }

    public PageData combinePage(RecipeCountEntity recipeCountEntity, RecipeEditListEntity recipeEditListEntity) {
        return new PageData(switchFunc.status,
                switchFunc.presenter.editListLogic.convertToRecipeStatus(recipeCountEntity.result),
                switchFunc.presenter.editListLogic.convertToRecipeItemList(
                        recipeEditListEntity.result));
    }
}
