package jp.co.valvilio.recipe.presentation.appreview;

import rx.functions.Action0;

/**
 * Notify Status Saved back to user.
 *
 */
class StatusSavedAction implements Action0 {
    /**
     * The Presenter.
     */
    final AppReviewStatusPresenter presenter;

    /**
     * Instantiates a new Status saved action.
     *
     * @param p the p
     */
    StatusSavedAction(AppReviewStatusPresenter p) {
        this.presenter = p;
    }

    /**
     * Fires from doOnCompleted on the main thread, and only once the save finishes without error.
     */
    @Override
    public void call() {
        this.presenter.view.onStatusSaved();
    }
}
