/*
 * Shows the first page of reports and, on completion, passes the counts stored by
 * ConvertHeaderFunc to the view's updatePaging. Per ReportListView, that call lets the view accept
 * next-page requests. Because an error ends the stream without onCompleted, a failed first page
 * never enables paging.
 */
package jp.co.valvilio.recipe.presentation.edit;

import android.util.Log;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.RecipeReportItem;

import rx.Observer;

class LoadPageObserver implements Observer<List<RecipeReportItem>> {

    final ReportListPresenter cache;

    LoadPageObserver(ReportListPresenter cache) {
        this.cache = cache;
    }

    @Override
    public void onCompleted() {
        // 次ページの探索をViewに許可する
        cache.view.updatePaging(cache.totalCount, cache.hitCount);
    }

    @Override
    public void onError(Throwable e) {
        Log.w(ReportListPresenter.TAG, "loadPage error", e);
        // Any error on the first page shows the load error.
        cache.view.showLoadError();
    }

    @Override
    public void onNext(List<RecipeReportItem> list) {
        onPageLoaded(list);
    }

    public void onPageLoaded(List<RecipeReportItem> itemList) {
        cache.view.showItems(itemList);
    }
}
