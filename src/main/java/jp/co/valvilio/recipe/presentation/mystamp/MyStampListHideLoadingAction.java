/*
 * Completion hook for the stamp list load that hides the loading indicator once the list stream
 * completes.
 */
package jp.co.valvilio.recipe.presentation.mystamp;

import rx.functions.Action0;

class MyStampListHideLoadingAction implements Action0 {

    final MyStampListPresenter presenter;

    MyStampListHideLoadingAction(MyStampListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.hideLoading();
    }
}
