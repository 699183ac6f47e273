/*
 * Endless-scroll hook for the stamp list: it drops events with no vertical movement, and on
 * load-more it requests the next page of the selected stamp type and shows the loading indicator.
 */
package jp.co.valvilio.recipe.activity;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

import jp.co.valvilio.recipe.presentation.adapter.EndlessScrollListener;

class MyStampEndlessScrollListener extends EndlessScrollListener {

    final MyStampListActivity activity;

    MyStampEndlessScrollListener(MyStampListActivity activity, RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    /**
     * Ignores scroll events without vertical movement.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy != 0) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    @Override
    public void onLoadMore(int page) {
        Log.v(MyStampListActivity.TAG, "onLoadMore: " + activity.selectedStamp.name());
        // The page argument is not used; the activity's counter is incremented first, so a counter
        // at 1 requests page 2 and stays at 2.
        activity.subscriptions.add(activity.presenter.loadStamps(activity.selectedStamp, ++activity.page));

        // Update the loading ui
        activity.showLoading();
    }
}
