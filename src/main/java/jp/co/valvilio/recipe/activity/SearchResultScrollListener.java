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
        // Keyword, sort and page all come from searchParams; the page argument is not read here.
        activity.searchSubscriptions.add(activity.searchPresenter.searchRecipe(activity.searchParams.page, activity.searchParams.keyword, activity.searchParams.sort));
        // Tracking uses the same keyword and page as the request.
        activity.trackSearchView(activity.searchParams.keyword, activity.searchParams.page);
        activity.showLoading();
    }
}
