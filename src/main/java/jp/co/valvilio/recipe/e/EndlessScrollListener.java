package jp.co.valvilio.recipe.e;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    int visibleItemCount;
    int firstVisibleItem;
    int totalItemCount;

    // Sets the starting page index
    private int currentPage;
    private int previousTotal = 0; // The total number of items in the dataset after the last load
    private boolean loading = true; // True if we are still waiting for the last set of data to load.
    private LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.currentPage = 1;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // loading starts true. It clears only once the item count grows past the count seen at the
        // last load, so no page is requested while the previous one is still pending.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Triggers when the first visible position reaches total minus twice the visible count.
        // For example, with 20 items and 5 visible it fires once the first visible item is at
        // index 10 or later.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleItemCount)) {
            // End has been reached

            currentPage++;

            onLoadMore(currentPage);

            // No further page is requested until the adapter's item count grows again.
            loading = true;
        }
    }

    public abstract void onLoadMore(int current_page);
}
