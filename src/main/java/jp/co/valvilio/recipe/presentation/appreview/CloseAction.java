package jp.co.valvilio.recipe.presentation.appreview;

import rx.functions.Action0;

/**
 * The type Close action.
 *
 */
class CloseAction implements Action0 {
    /**
     * The Presenter.
     */
    final AppReviewPresenter presenter;

    /**
     * Instantiates a new Close action.
     *
     * @param p the p
     */
    CloseAction(AppReviewPresenter p) {
        this.presenter = p;
    }

    /**
     * Uses the same callback as NotifyDismissedAction, but is reached without any save.
     */
    @Override
    public void call() {
        this.presenter.view.onDismissed();
    }
}
