/*
 * Copies the emitted total of recently seen entries into presenter.latestCount. Completion and
 * errors are ignored, so after a failure the count keeps its previous value.
 */
package jp.co.valvilio.recipe.presentation.latestseen;

import rx.Observer;

class LatestCountObserver implements Observer<Long> {
    final LatestSeenPresenter presenter;

    LatestCountObserver(LatestSeenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Long result) {
        storeLatestCount(result);
    }

    public void storeLatestCount(Long result) {
        presenter.latestCount = result.longValue();
    }
}
