/*
 * Subscribe hook for switchStatus that shows the Mes0001 loading message before the save and the
 * reload start, paired with SwitchUnsubscribeAction.
 */
package jp.co.valvilio.recipe.presentation.recipeeditlist;

import jp.co.valvilio.recipe.R;

import rx.functions.Action0;

class SwitchSubscribeAction implements Action0 {

    final RecipeEditListPresenter presenter;

    SwitchSubscribeAction(RecipeEditListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.showLoading(R.string.Mes0001);
    }
}
