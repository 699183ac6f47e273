/*
 * Subscribe hook for loading the mypage settings info that shows the view's loading indicator with
 * the Mes0001 string resource.
 */
package jp.co.valvilio.recipe.presentation.mypagesetting;

import jp.co.valvilio.recipe.R;

import rx.functions.Action0;

class MypageSettingShowLoadingAction implements Action0 {

    final MypageSettingPresenter presenter;

    MypageSettingShowLoadingAction(MypageSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.showLoading(R.string.Mes0001);
    }
}
