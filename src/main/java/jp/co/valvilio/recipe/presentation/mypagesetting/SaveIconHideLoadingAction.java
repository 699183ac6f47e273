/*
 * Unsubscribe hook for the icon upload that hides the loading indicator after success, error or
 * cancellation.
 */
package jp.co.valvilio.recipe.presentation.mypagesetting;

import rx.functions.Action0;

class SaveIconHideLoadingAction implements Action0 {

    final MypageSettingPresenter presenter;

    SaveIconHideLoadingAction(MypageSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.hideLoading();
    }
}
