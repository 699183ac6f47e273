/*
 * Endless-scroll hook for the favorite recipe list. It asks the activity for the next page and
 * shows its loading indicator, unless a load is running or tagItem is still null.
 */
package jp.co.valvilio.recipe.activity;

import android.support.v7.widget.RecyclerView;

import jp.co.valvilio.recipe.presentation.adapter.EndlessScrollListener;

class FavoriteRecipeScrollListener extends EndlessScrollListener {
    final FavoriteRecipeListActivity activity;

    FavoriteRecipeScrollListener(FavoriteRecipeListActivity activity, RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page) {
        //fetch data
        if (!activity.loading && activity.tagItem != null) {
            // Pages are counted as 10 recipes. With recipeCount 25 and pageNumber 3, 25 > 20
            // loads; at pageNumber 4, 25 > 30 fails and no further load starts.
            if (activity.tagItem.recipeCount > (activity.pageNumber - 1) * 10) {
                activity.loadNextPage();
                activity.showLoading();
            }
        }
    }
}
