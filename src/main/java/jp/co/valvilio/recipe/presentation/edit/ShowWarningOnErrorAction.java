package jp.co.valvilio.recipe.presentation.edit;

import jp.co.valvilio.recipe.R;

import rx.functions.Action0;

/**
 * Passes the R.string.Mes0001 resource to the view's showLoading when invoked.
 */
class ShowWarningOnErrorAction implements Action0 {
    final RecipeEditPresenter presenter;

    ShowWarningOnErrorAction(RecipeEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.showLoading(R.string.Mes0001);
    }
}
