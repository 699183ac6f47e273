/*
 * Tells the view the guide is finished once the never-show status has been saved; it runs only on
 * completion, not on error.
 */
package jp.co.valvilio.recipe.presentation.pushsettingguide;

import rx.functions.Action0;

class PushSettingGuideCompleteAction implements Action0 {
    final PushSettingGuidePresenter presenter;

    PushSettingGuideCompleteAction(PushSettingGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.onGuideFinished();
    }
}
