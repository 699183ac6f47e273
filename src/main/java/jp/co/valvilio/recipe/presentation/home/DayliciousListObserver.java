/*
 * Receives the home Daylicious list load on the main thread and passes each emitted list straight
 * to the view. A failure is logged under the home presenter's tag and ends in showError, and
 * completion does nothing.
 */
package jp.co.valvilio.recipe.presentation.home;

import android.util.Log;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.DayliciousListItem;

import rx.Observer;

class DayliciousListObserver implements Observer {
    final HomePresenter presenter;

    DayliciousListObserver(HomePresenter presenter) {
        this.presenter = presenter;
    }

    public void onCompleted() {
        // Do nothing
    }

    public void onError(Throwable error) {
        Log.w(HomePresenter.TAG, "loadDayliciousList error", error);
        presenter.view.showError();
    }

    public void onNext(final Object items) {
        onDayliciousList((List) items);
    }

    public void onDayliciousList(List<DayliciousListItem> items) {
        presenter.view.showDayliciousList(items);
    }

}
