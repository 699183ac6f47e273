/*
 * Swipe-to-refresh listener that sets the news activity's refreshing flag and starts a news list
 * fetch, adding the subscription to the activity's subscriptions.
 */
package jp.co.valvilio.recipe.activity;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * お知らせリスト更新リスナ
 */
class NewsListRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    final NewsListActivity activity;

    NewsListRefreshListener(NewsListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        /* 更新中フラグをON */
        activity.isRefreshing = true;
        activity.subscriptions.add(activity.newsPresenter.fetchNewsList(activity.newsItems));
    }
}
