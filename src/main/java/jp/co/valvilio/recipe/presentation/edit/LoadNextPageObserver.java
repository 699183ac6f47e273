/*
 * Shows each later page of reports on the ReportListView without touching the paging counts. An
 * error is logged and shown as a load error. Completion does nothing here, so updatePaging is left
 * to the first-page observer.
 */
package jp.co.valvilio.recipe.presentation.edit;

import android.util.Log;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.RecipeReportItem;

import rx.Observer;

class LoadNextPageObserver implements Observer<List<RecipeReportItem>> {

    final ReportListPresenter cache;

    LoadNextPageObserver(ReportListPresenter cache) {
        this.cache = cache;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.w(ReportListPresenter.TAG, "nextPage error", e);
        // A failed later page also shows the load error, the same as a failed first page.
        cache.view.showLoadError();
    }

    @Override
    public void onNext(List<RecipeReportItem> list) {
        onNextPageLoaded(list);
    }

    public void onNextPageLoaded(List<RecipeReportItem> itemList) {
        cache.view.showItems(itemList);
    }
}
