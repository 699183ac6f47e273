package jp.co.valvilio.recipe.presentation.latestseen;

import android.util.Log;

import jp.co.valvilio.recipe.data.entity.db.LatestSeenTblEntity;

import rx.Observer;

class LatestSeenObserver implements Observer<LatestSeenTblEntity> {
    final LatestSeenPresenter presenter;

    LatestSeenObserver(LatestSeenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        Log.v(LatestSeenPresenter.TAG, "onCompleted");
        presenter.view.onLoadFinished();
    }

    @Override
    public void onError(Throwable e) {
        // Any load failure goes to showLoadError, which ends the load and tells of it by toast;
        // the screen stays open.
        Log.w(LatestSeenPresenter.TAG, "showScroll error", e);
        presenter.view.showLoadError();
    }

    @Override
    public void onNext(LatestSeenTblEntity result) {
        showLatestSeen(result);
    }

    /**
     * Called once per emitted entity, on the main thread.
     */
    public void showLatestSeen(LatestSeenTblEntity result) {
        Log.v(LatestSeenPresenter.TAG, "onNext");
        presenter.view.showLatestSeen(result);
    }
}
