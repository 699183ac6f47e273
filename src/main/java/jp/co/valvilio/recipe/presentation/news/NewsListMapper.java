/*
 * Adapts the untyped RxJava Func1 to a typed conversion, so the map step in fetchNewsList turns
 * the raw feed list into list items by delegating to the presenter's toNewsListItems.
 */
package jp.co.valvilio.recipe.presentation.news;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.NewsListItem;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeBlogRssEntity;

import rx.functions.Func1;

class NewsListMapper implements Func1 {
    final NewsListPresenter presenter;

    NewsListMapper(NewsListPresenter presenter)
   {
       this.presenter=presenter;
   }
    public Object call(Object obj)
    {
        return mapToNewsList((List)obj);
    }
    public List<NewsListItem> mapToNewsList(List<RecipeBlogRssEntity> list)
    {
        return presenter.toNewsListItems(list);
    }
}
