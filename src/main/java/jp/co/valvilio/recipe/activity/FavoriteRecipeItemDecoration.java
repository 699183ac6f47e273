/*
 * Adds spacing around cells of the three-column favorite recipe grid, and only for items whose
 * adapter view type is 1. A cell's column sets its left and right padding: 9/3 for the first
 * column, 6/6 for the middle and 3/9 for the last. So every outer edge and every gap between
 * neighbours totals 9dp, and only the first grid row gets top space.
 */
package jp.co.valvilio.recipe.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class FavoriteRecipeItemDecoration extends RecyclerView.ItemDecoration {
    final FavoriteRecipeListActivity activity;

    FavoriteRecipeItemDecoration(FavoriteRecipeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        int columnsCount = 3;
        final int itemViewType = activity.adapter.getItemViewType(position);
        // Items of other view types, including type 0, which FavoriteRecipeSpanSizeLookup
        // stretches across three spans, get no offsets here.
        if (itemViewType == 1) {
            // Grid positions are counted after the item at adapter position 0
            int left = 1;
            // Example: position 5 gives column (5-1)%3 = 1, the middle, and row (5-1)/3 = 1.
            int currentColumn = (position - left) % 3;
            int currentRow = -1;
            if (position == 0) {
                currentRow = -1;
            }else {
                currentRow = (position - left) / 3;
            }

            if (currentColumn == 0) {
                outRect.left = FavoriteRecipeListActivity.dpToPx(9);
                outRect.right = FavoriteRecipeListActivity.dpToPx(3);
            }else if (currentColumn == columnsCount - 1) {
                outRect.left = FavoriteRecipeListActivity.dpToPx(3);
                outRect.right = FavoriteRecipeListActivity.dpToPx(9);
            }else {
                outRect.left = FavoriteRecipeListActivity.dpToPx(6);
                outRect.right = FavoriteRecipeListActivity.dpToPx(6);
            }

            // Only grid positions 1 to 3 are in row 0 and get 4.5dp on top; position 0 is given
            // row -1, so it gets no top offset.
            if (currentRow == 0){
                outRect.top = FavoriteRecipeListActivity.dpToPx(4.5f);
            }
        }
    }
}
