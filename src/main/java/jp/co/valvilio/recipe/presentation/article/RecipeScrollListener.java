/*
 * Extends the endless-scroll base to fetch more ranking pages and to fade in the background of the
 * header button area as the list scrolls near its top. Paging subscriptions go into the fragment's
 * composite, and the header view and alpha factor are cached on the fragment after the first
 * calculation.
 */
package jp.co.valvilio.recipe.presentation.article;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.RelativeLayout;

import java.math.BigDecimal;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.EndlessScrollListener;

class RecipeScrollListener extends EndlessScrollListener {
    final PopularContentsFragment fragment;

    RecipeScrollListener(PopularContentsFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page) {
        Log.v(PopularContentsFragment.TAG, "onLoadMore: " + this.fragment.selectedType.name());
        // Only the RANKING type pages, and only up to page 10. Other types and later pages are
        // ignored.
        if (page <= 10 && this.fragment.selectedType.equals(PopularContentsType.RANKING)) {
            this.fragment.subscriptions.add(this.fragment.presenter.loadRankingPage(page));
            // The host activity's loading indicator is shown here as well as through the
            // presenter's own subscribe action.
            this.fragment.homeActivity.showLoading();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // The fade is recalculated only while adapter position 0, the header slot, is at least
        // partly visible.
        if (firstVisibleItemPosition == 0) {
            if (this.fragment.headerArea == null) {
                this.fragment.headerArea = (RelativeLayout) recyclerView.findViewById(R.id.popular_contents_header_area);
                // The factor is 85 divided by the header height, cut to two decimals by rounding
                // mode 1 (round down): a 300 px header gives 85/300 = 0.2833, kept as 0.28.
                this.fragment.headerAlpha = 85.0D / (double) this.fragment.headerArea.getHeight();
                BigDecimal bigDecimal = (new BigDecimal(this.fragment.headerAlpha)).setScale(2, 1);
                this.fragment.headerAlpha = bigDecimal.doubleValue();
            }

            // The first child's top turns negative as it scrolls off, so its absolute value is the
            // distance scrolled. With a factor of 0.28, 150 px gives alpha 42 and the full 300 px
            // gives 84.
            int absoluteOffset = Math.abs(recyclerView.getChildAt(0).getTop());
            double newOffset = (double) absoluteOffset * this.fragment.headerAlpha;
            this.fragment.headerButtonArea.getBackground().setAlpha((int) newOffset);
        }

    }
}
