/*
 * Registered with doOnUnsubscribe, so loading is hidden when the subscription ends by completion,
 * error or cancellation.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.categorytop;

import rx.functions.Action0;

/**
 * 購読解除時にローディングを消す
 */
class HideLoadingAction implements Action0 {
    final CategoryTopPresenter presenter;

    HideLoadingAction(CategoryTopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.hideLoading();
    }
}
