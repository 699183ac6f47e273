/*
 * Receives the converted news list and copies it into the list the caller passed to fetchNewsList,
 * then reports completion or a logged load error to the view.
 */
package jp.co.valvilio.recipe.presentation.news;

import android.util.Log;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.NewsListItem;

import rx.Observer;

class NewsListSubscriber implements Observer {
    final NewsListPresenter presenter;
    final List itemList;

    NewsListSubscriber(NewsListPresenter presenter, List list)
    {
        this.presenter=presenter;
        itemList=list;
    }

    public void onNext(Object obj)
    {
        replaceItems((List)obj);
    }

    public void onCompleted()
    {
        presenter.view.onLoadFinished();
    }

    public void onError(Throwable throwable)
    {
        Log.w(NewsListPresenter.TAG, "getNewsList error", throwable);
        presenter.view.showLoadError();
    }

    public void replaceItems(List<NewsListItem> list)
    {
        // Clearing first makes a reload replace the items rather than append; the list is shared,
        // so the caller sees the change.
        itemList.clear();
        itemList.addAll(list);

    }
}
