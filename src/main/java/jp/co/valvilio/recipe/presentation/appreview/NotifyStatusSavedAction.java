package jp.co.valvilio.recipe.presentation.appreview;

import rx.functions.Action0;

/**
 * Notify Status Saved back to user.
 *
 */
class NotifyStatusSavedAction implements Action0 {
    /**
     * The Presenter.
     */
    final AppReviewPresenter presenter;

    /**
     * Instantiates a new Notify status saved action.
     *
     * @param p the p
     */
    NotifyStatusSavedAction(AppReviewPresenter p) {
        this.presenter = p;
    }

    /**
     * Triggered from doOnCompleted, so it fires only after the save completes, on the main thread.
     */
    @Override
    public void call() {
        this.presenter.view.onStatusSaved();
    }
}
