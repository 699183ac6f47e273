/*
 * Handles the result of deleting all recently seen entries. On completion it zeroes the
 * presenter's count and notifies the view, on error it shows the delete error, and emitted values
 * are ignored.
 */
package jp.co.valvilio.recipe.presentation.latestseen;

import rx.Observer;

class DeleteAllLatestSeenObserver implements Observer<Long> {
    final LatestSeenPresenter presenter;

    DeleteAllLatestSeenObserver(LatestSeenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        presenter.latestCount = 0;
        presenter.view.onAllLatestSeenDeleted();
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
