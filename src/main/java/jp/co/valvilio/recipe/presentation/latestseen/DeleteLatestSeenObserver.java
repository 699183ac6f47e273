/*
 * Handles the result of deleting one entry at a list position. On completion it lowers the count
 * and tells the view which position went, and on error it shows the delete error.
 */
package jp.co.valvilio.recipe.presentation.latestseen;

import rx.Observer;

class DeleteLatestSeenObserver implements Observer<Long> {
    final LatestSeenPresenter presenter;
    final int position;

    DeleteLatestSeenObserver(LatestSeenPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onCompleted() {
        // The count drops only on completion, so a failed delete leaves it unchanged.
        presenter.latestCount--;
        presenter.view.onLatestSeenDeleted(position);
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.showDeleteError();
    }

    @Override
    public void onNext(Long aLong) {
        acceptResult(aLong);
    }

    public void acceptResult(Long aLong) {}
}
