/*
 * Calls showMessage with R.string.Mes0009 on the presenter's view; the action has no input and no
 * other effect.
 */
package jp.co.valvilio.recipe.presentation.edit;

import jp.co.valvilio.recipe.R;

import rx.functions.Action0;

class ShowProcessErrorAction implements Action0 {
    final RecipeEditPresenter presenter;

    ShowProcessErrorAction(RecipeEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.showMessage(R.string.Mes0009);
    }
}
