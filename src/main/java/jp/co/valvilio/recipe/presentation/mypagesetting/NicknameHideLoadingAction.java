/*
 * Unsubscribe hook for the nickname save that hides the loading indicator after success, error or
 * cancellation.
 */
package jp.co.valvilio.recipe.presentation.mypagesetting;

import rx.functions.Action0;

class NicknameHideLoadingAction implements Action0 {

    final NicknamePresenter presenter;

    NicknameHideLoadingAction(NicknamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.hideLoading();
    }
}
