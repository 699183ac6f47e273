/*
 * Registered with doOnSubscribe, so the loading message appears when the category top request is
 * subscribed, before any data arrives.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.categorytop;

import jp.co.valvilio.recipe.R;

import rx.functions.Action0;

/**
 * 購読開始時にローディングを表示する
 */
class ShowLoadingAction implements Action0 {
    final CategoryTopPresenter presenter;

    ShowLoadingAction(CategoryTopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.showLoading(R.string.Mes0001);
    }
}
