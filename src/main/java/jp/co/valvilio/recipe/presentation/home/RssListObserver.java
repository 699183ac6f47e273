/*
 * Adds each emitted RSS list to the buffer passed in and shows that buffer only on completion, as
 * one list. If the stream errors, nothing collected so far is shown.
 */
package jp.co.valvilio.recipe.presentation.home;

import android.util.Log;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.RssListItem;

import rx.Observer;

class RssListObserver implements Observer {
    final HomePresenter presenter;
    final List rssItems;

    RssListObserver(HomePresenter presenter, List rssItems) {
        this.presenter = presenter;
        this.rssItems = rssItems;
    }

    public void onCompleted() {
        // Caps the display at 30 items. With 42 collected, subList(0, 30) passes the first 30 as a
        // view backed by the buffer, not a copy.
        if (rssItems.size() > 30) {
            presenter.view.showRssList(rssItems.subList(0, 30));
            return;
        }
        presenter.view.showRssList(rssItems);
    }

    public void onError(Throwable error) {
        Log.w(HomePresenter.TAG, "getRssListItem error", error);
        presenter.view.showError();
    }

    public void onNext(final Object rssListItems) {
        addRssItems((List) rssListItems);
    }

    public void addRssItems(List<RssListItem> items) {
        rssItems.addAll(items);
    }
}
