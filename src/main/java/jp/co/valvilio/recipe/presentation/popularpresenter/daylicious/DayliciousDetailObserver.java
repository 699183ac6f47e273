/*
 * Delivers a loaded detail item to the screen on the main thread. When the stream completes, it
 * closes the loading dialog that DayliciousPresenter.loadDetail opened. A failure is logged and
 * sends the screen away through showLoadErrorAndFinish.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.daylicious;

import android.util.Log;

import jp.co.valvilio.recipe.domain.entity.DayliciousDetailItem;

import rx.Observer;

class DayliciousDetailObserver implements Observer<DayliciousDetailItem> {
    final DayliciousPresenter presenter;

    DayliciousDetailObserver(DayliciousPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        // Runs only after a successful load; onError ends the stream without reaching here.
        presenter.view.hideLoading();
    }

    /**
     * A failed detail load leaves the screen through showLoadErrorAndFinish, without calling
     * hideLoading.
     */
    @Override
    public void onError(Throwable e) {
        Log.w(DayliciousPresenter.tag, "getDayliciousDetail error", e);
        presenter.view.showLoadErrorAndFinish();
    }

    @Override
    public void onNext(final DayliciousDetailItem detail) {
        showDetail(detail);
    }

    public void showDetail(final DayliciousDetailItem detailItem) {
        presenter.view.showDetailItem(detailItem);
    }
}
