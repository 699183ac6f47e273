/*
 * Completion hook for loading the mypage settings info that hides the view's loading indicator.
 */
package jp.co.valvilio.recipe.presentation.mypagesetting;

import rx.functions.Action0;

class MypageSettingHideLoadingAction implements Action0 {

    final MypageSettingPresenter presenter;

    MypageSettingHideLoadingAction(MypageSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.hideLoading();
    }
}
