/*
 * Subscribe hook for the nickname save that shows the loading indicator with the Mes0009 string
 * resource.
 */
package jp.co.valvilio.recipe.presentation.mypagesetting;

import jp.co.valvilio.recipe.R;

import rx.functions.Action0;

class NicknameShowLoadingAction implements Action0 {

    final NicknamePresenter presenter;

    NicknameShowLoadingAction(NicknamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.showLoading(R.string.Mes0009);
    }
}
