/*
 * Passes each ranking list from DayliciousPresenter.loadRankingList to the screen on the main
 * thread. A failure is only logged, leaving the screen as it was, and completion does nothing
 * because this load opens no loading dialog.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.daylicious;

import android.util.Log;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.DayliciousListItem;

import rx.Observer;

class DayliciousRankingObserver implements Observer<List<DayliciousListItem>> {
    final DayliciousPresenter presenter;

    DayliciousRankingObserver(DayliciousPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.w(DayliciousPresenter.tag, "getDayliciousRankingList error", e);
    }

    @Override
    public void onNext(final List<DayliciousListItem> dayliciousList) {
        showRankingList(dayliciousList);
    }

    public void showRankingList(final List<DayliciousListItem> dayliciousList) {
        presenter.view.showRankingItems(dayliciousList);
    }
}
