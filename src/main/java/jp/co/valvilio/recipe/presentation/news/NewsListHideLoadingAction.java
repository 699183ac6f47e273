/*
 * Hides the news list loading indicator; fetchNewsList runs it through doOnUnsubscribe, pairing it
 * with NewsListShowLoadingAction.
 */
package jp.co.valvilio.recipe.presentation.news;

import rx.functions.Action0;

class NewsListHideLoadingAction implements Action0 {

    final NewsListPresenter presenter;

    NewsListHideLoadingAction(NewsListPresenter presenter)
    {
        this.presenter =presenter;
    }
    public void call()
    {
        presenter.view.hideListLoading();
    }
}
