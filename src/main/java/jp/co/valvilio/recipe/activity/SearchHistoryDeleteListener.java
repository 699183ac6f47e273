/*
 * Click handler for the history delete row: it runs the logic's delete-all-keywords call on the io
 * scheduler, delivers the results on the main thread, and passes them to DeleteAllHistoryObserver.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class SearchHistoryDeleteListener implements View.OnClickListener {
    final SearchHistoryObserver observer;

    SearchHistoryDeleteListener(SearchHistoryObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(View v) {
        observer.logic
                .deleteAllSearchKayword()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteAllHistoryObserver(this));
    }
}
