/*
 * Handles a click on one previous-pickup row: shows the pickup-image string with the row's 1-based
 * position appended, then opens that row's recipe article.
 */
package jp.co.valvilio.recipe.presentation.article;

import android.view.View;

import java.util.Locale;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.PickupRecipeItem;

class PickupItemClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    /**
     * 0-based row index from showPrevPickupList; the toast adds 1, so the first row gives a "_1"
     * suffix.
     */
    final int position;
    final PickupRecipeItem item;

    PickupItemClickListener(HomeFragment fragment, int position, PickupRecipeItem item) {
        this.fragment = fragment;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        fragment.showToast(String.format(Locale.getDefault(), "%s_%d",
                fragment.getString(R.string.sc_menu_home_pickup_image), position + 1));
        fragment.openRecipeArticle(item.recipeId);
    }
}
