/*
 * Scroll trigger attached to the list in DayliciousListFragment.setupList. Each onLoadMore adds a
 * presenter load for the fragment's current page and shows the activity's loading indicator.
 */
package jp.co.valvilio.recipe.presentation.article;

import android.support.v7.widget.LinearLayoutManager;

import jp.co.valvilio.recipe.e.EndlessScrollListener;

/**
 * Endless Scroll Listener の実装。(無限スクロールのトリガー）
 */
class InfiniteScrollListener extends EndlessScrollListener {

    final DayliciousListFragment fragment;

    InfiniteScrollListener(DayliciousListFragment dayliciouslistfragment, LinearLayoutManager linearlayoutmanager) 
    {
        super(linearlayoutmanager);
        fragment = dayliciouslistfragment;
    }

    @Override
	public void onLoadMore(int i)
    {
        // The page number comes from the fragment's page field, which only onLoadFinished
        // advances, not from the argument i.
        fragment.subscriptions.add(fragment.presenter.loadDayliciousList(fragment.page));
        fragment.homeActivity.showLoading();
    }
}
