/*
 * Hides the ReportListView loading indicator. Both page loads attach it with doOnUnsubscribe, so
 * it runs when a load ends.
 */
package jp.co.valvilio.recipe.presentation.edit;

import rx.functions.Action0;

class HideLoadingOnUnsubscribe implements Action0 {

    final ReportListPresenter cache;

    HideLoadingOnUnsubscribe(ReportListPresenter cache) {
        this.cache = cache;
    }

    @Override
    public void call() {
        cache.view.hideLoading();
    }
}
