package jp.co.valvilio.recipe.activity;

import android.support.v7.widget.LinearLayoutManager;

import jp.co.valvilio.recipe.presentation.adapter.EndlessScrollListener;

class SearchResultScrollListener extends EndlessScrollListener {
    final SearchResultActivity activity;

    SearchResultScrollListener(SearchResultActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page) {
        // Query, filter and page all come from searchParams; the page argument is not read here.
        activity.subscriptions23.add(activity.searchPresenter.search(activity.searchParams.page, activity.searchParams.query, activity.searchParams.filter));
        // Tracking uses the same query and page as the request.
        activity.trackSearchView(activity.searchParams.query, activity.searchParams.page);
        activity.showLoading();
    }
}
