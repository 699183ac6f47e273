/*
 * Loads further report pages for the recipe and shows the loading message, but only while the
 * known report count still reaches the requested page.
 */
package jp.co.valvilio.recipe.activity;

import android.support.v7.widget.RecyclerView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.presentation.adapter.EndlessScrollListener;

class ReportListScrollListener extends EndlessScrollListener {
    final RecipeReportListActivity activity;

    ReportListScrollListener(RecipeReportListActivity activity, RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int currentPage) {
        // With commentCount 20 and reportCount 40, page 3 passes (40 >= 40) but page 4 does not
        // (40 < 60), so no request is made for it.
        if (activity.reportCount >= (currentPage - 1) * activity.commentCount) {
            activity.compositeSubscription.add(
                    activity.presenter.loadPage(activity.recipeId, currentPage));
            activity.showLoading(R.string.Mes0001);
        }
    }
}
