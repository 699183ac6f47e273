/*
 * Shows loading string Mes0001 on the ReportListView. loadFirstPage attaches it with
 * doOnSubscribe, so it appears as that load starts.
 */
package jp.co.valvilio.recipe.presentation.edit;

import jp.co.valvilio.recipe.R;

import rx.functions.Action0;

class ShowLoadingMessageOnSubscribe implements Action0 {

    final ReportListPresenter cache;

    ShowLoadingMessageOnSubscribe(ReportListPresenter cache) {
        this.cache = cache;
    }

    @Override
    public void call() {
        cache.view.showLoading(R.string.Mes0001);
    }
}
