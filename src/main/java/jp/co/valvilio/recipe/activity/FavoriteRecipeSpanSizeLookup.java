/*
 * Span sizes for the favorite recipe grid, read from the adapter's view type at each position.
 * Non-zero types take one of three columns, matching the three-column offsets in
 * FavoriteRecipeItemDecoration.
 */
package jp.co.valvilio.recipe.activity;

import android.support.v7.widget.GridLayoutManager;

class FavoriteRecipeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final FavoriteRecipeListActivity activity;

    FavoriteRecipeSpanSizeLookup(FavoriteRecipeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // View type 0 spans the whole three-column row
        int itemViewType = activity.adapter.getItemViewType(position);
        if (itemViewType == 0) {
            return 3;
        }
        return 1;
    }
}
