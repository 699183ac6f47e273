/*
 * flatMap step of switchStatus. After the status save emits, it zips the per-status counts with
 * page 1 of the list for the new status into a single PageData stream.
 */
package jp.co.valvilio.recipe.presentation.recipeeditlist;

import jp.co.valvilio.recipe.domain.values.RecipeEditStatus;

import rx.Observable;
import rx.functions.Func1;

class SwitchPageFunc implements Func1 {

    final RecipeEditListPresenter presenter;

    /**
     * Read by SwitchPageZipFunc through this instance to fill PageData.status.
     */
    final RecipeEditStatus status;

    SwitchPageFunc(RecipeEditListPresenter presenter, RecipeEditStatus status) {
        this.presenter = presenter;
        this.status = status;
    }

    @Override
    public Object call(Object t) {
        return switchStatusAndLoad((Boolean) t);
    }

    public Observable<PageData> switchStatusAndLoad(Boolean isSaveSuccess) {
        return Observable
                .zip(presenter.editListLogic.getRecipeCountByStatus(),
                        presenter.editListLogic.getRecipeEditList(1, status),
                        new SwitchPageZipFunc(this));
    }
}
