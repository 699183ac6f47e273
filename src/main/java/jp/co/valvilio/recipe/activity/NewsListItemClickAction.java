/*
 * Rx action for item clicks on the news list: it maps the clicked position to an adapter item and
 * passes that NewsListItem to the activity.
 */
package jp.co.valvilio.recipe.activity;

import jp.co.valvilio.recipe.domain.entity.NewsListItem;

import rx.functions.Action1;

/**
 * お知らせアイテムクリック処理
 */
class NewsListItemClickAction implements Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>
{
    final NewsListActivity activity;

    NewsListItemClickAction(NewsListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent o)
    {
        this.onNewsItemClick(o);
    }

    /**
     * The adapter item is fetched at position - 1, so a click on list row 1 yields adapter item 0.
     */
    public void onNewsItemClick(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent e)
    {
        // 対象アイテムを取得
        NewsListItem item = (NewsListItem) activity.newsAdapter.getItem(e.position() - 1);
        activity.onNewsItemClicked(item);
    }
}
