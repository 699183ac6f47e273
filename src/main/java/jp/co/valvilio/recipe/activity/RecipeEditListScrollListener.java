/*
 * Paging hook for the recipe edit list. When EndlessScrollListener asks for another page, it loads
 * that page either for the current status or for the search keyword.
 */
package jp.co.valvilio.recipe.activity;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import jp.co.valvilio.recipe.presentation.adapter.EndlessScrollListener;

class RecipeEditListScrollListener extends EndlessScrollListener {
    final RecipeEditListActivity activity;

    RecipeEditListScrollListener(RecipeEditListActivity activity, RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page) {
        // A null or empty keyword means browsing by currentStatus; otherwise the status is not
        // passed and the keyword search is paged.
        if (TextUtils.isEmpty(activity.keyword)) {
            activity.subscriptions.add(activity.presenter.loadPage(activity.currentStatus, page));
        } else {
            activity.subscriptions.add(activity.presenter.loadSearchPage(page, activity.keyword));
        }
    }
}
