package jp.co.valvilio.recipe.presentation.appreview;

import rx.functions.Action0;

/**
 * Notifies User that - we closed the AppReview.
 *
 */
class DismissedAction implements Action0 {
    /**
     * The Presenter.
     */
    final AppReviewStatusPresenter presenter;

    /**
     * Instantiates a new Dismissed action.
     *
     * @param p the p
     */
    DismissedAction(AppReviewStatusPresenter p) {
        this.presenter = p;
    }

    /**
     * Fires after the dismiss save completes. onDismissed is not called if the save fails.
     */
    @Override
    public void call() {
        this.presenter.view.onDismissed();
    }
}
