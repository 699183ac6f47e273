/*
 * Subscribe hook for the icon upload that shows the loading indicator with the Mes0001 string
 * resource.
 */
package jp.co.valvilio.recipe.presentation.mypagesetting;

import jp.co.valvilio.recipe.R;

import rx.functions.Action0;

class SaveIconShowLoadingAction implements Action0 {

    final MypageSettingPresenter presenter;

    SaveIconShowLoadingAction(MypageSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.showLoading(R.string.Mes0001);
    }
}
