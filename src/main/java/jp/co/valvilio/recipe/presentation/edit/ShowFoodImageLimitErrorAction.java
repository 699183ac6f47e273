/*
 * Shows R.string.Mes0001 on the presenter's view; it is the only error action here that does not
 * use Mes0009.
 */
package jp.co.valvilio.recipe.presentation.edit;

import jp.co.valvilio.recipe.R;

import rx.functions.Action0;

class ShowFoodImageLimitErrorAction implements Action0 {
    final RecipeEditPresenter presenter;

    ShowFoodImageLimitErrorAction(RecipeEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.showMessage(R.string.Mes0001);
    }
}
