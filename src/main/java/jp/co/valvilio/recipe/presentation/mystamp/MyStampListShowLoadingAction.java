/*
 * Subscribe hook for the stamp list load that shows the loading indicator with the Mes0001 string
 * resource.
 */
package jp.co.valvilio.recipe.presentation.mystamp;

import jp.co.valvilio.recipe.R;

import rx.functions.Action0;

class MyStampListShowLoadingAction implements Action0 {

    final MyStampListPresenter presenter;

    MyStampListShowLoadingAction(MyStampListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.showLoading(R.string.Mes0001);
    }
}
