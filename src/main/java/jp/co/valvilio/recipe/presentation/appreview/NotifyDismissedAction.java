package jp.co.valvilio.recipe.presentation.appreview;

import rx.functions.Action0;

/**
 * Notifies User that - we closed the AppReview.
 *
 */
class NotifyDismissedAction implements Action0 {
    /**
     * The Presenter.
     */
    final AppReviewPresenter presenter;

    /**
     * Instantiates a new Notify dismissed action.
     *
     * @param p the p
     */
    NotifyDismissedAction(AppReviewPresenter p) {
        this.presenter = p;
    }

    /**
     * Runs once the never-show save completes, on the main thread.
     */
    @Override
    public void call() {
        this.presenter.view.onDismissed();
    }
}
