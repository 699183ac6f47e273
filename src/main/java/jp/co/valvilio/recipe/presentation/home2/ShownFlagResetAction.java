/*
 * Sets the static HomeContentPresenter.presentableContentChecked to true. Because the flag is
 * static, every presenter instance shares it.
 */
package jp.co.valvilio.recipe.presentation.home2;

import rx.functions.Action0;

class ShownFlagResetAction implements Action0 {
    final HomeContentPresenter presenter;

    ShownFlagResetAction(HomeContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        HomeContentPresenter.presentableContentChecked = true;
    }
}
