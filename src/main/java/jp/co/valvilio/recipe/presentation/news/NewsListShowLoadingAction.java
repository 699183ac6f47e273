/*
 * Shows the news list loading indicator; fetchNewsList runs it from doOnSubscribe, before the feed
 * load starts.
 */
package jp.co.valvilio.recipe.presentation.news;

import rx.functions.Action0;

class NewsListShowLoadingAction implements Action0 {

    final NewsListPresenter presenter;

    NewsListShowLoadingAction(NewsListPresenter presenter)
    {
        this.presenter=presenter;
    }
    public void call()
    {
        presenter.view.showLoading();
    }
}
