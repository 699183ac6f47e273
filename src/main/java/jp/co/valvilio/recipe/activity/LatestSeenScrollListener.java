package jp.co.valvilio.recipe.activity;

import android.widget.AbsListView;

import jp.co.valvilio.recipe.R;

/**
 * Loads the next rows of the history when the list is scrolled to its end. The presenter reads
 * them from the offset itemCount, and onLoadFinished ends the load.
 */
class LatestSeenScrollListener implements AbsListView.OnScrollListener {
    final LatestSeenActivity activity;

    /**
     * The offset last asked for from here (onCreate asks for offset 0), so each offset is asked
     * for once.
     */
    private int requestedCount = 0;

    LatestSeenScrollListener(LatestSeenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // nothing to do
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!activity.loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && activity.itemCount != requestedCount) {
            requestedCount = activity.itemCount;
            activity.loading = true;
            activity.showLoading(R.string.Mes0001);
            activity.subscriptions.add(activity.presenter.loadLatestSeen(activity.itemCount));
        }
    }
}
