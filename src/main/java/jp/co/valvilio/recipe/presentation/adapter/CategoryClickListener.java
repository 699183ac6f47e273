/*
 * Handles a tap on one category row. It sends a tap event, with the adapter's screenName formatted
 * into sc_menu_category_tap, through the hosting RecipeBaseActivity, then starts
 * MenuCategoryActivity for the item's categoryCode. The cast fails if the adapter's context is not
 * a RecipeBaseActivity.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.MenuCategoryActivity;
import jp.co.valvilio.recipe.activity.RecipeBaseActivity;
import jp.co.valvilio.recipe.domain.entity.CategoryListItem;

class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final CategoryListItem item;

    CategoryClickListener(CategoryAdapter categoryAdapter, CategoryListItem categoryListItem) {
        this.adapter = categoryAdapter;
        this.item = categoryListItem;
    }

    @Override
    public void onClick(View view) {
        ((RecipeBaseActivity) this.adapter.context).sendTapEvent(this.adapter.context.getString(R.string.sc_menu_category_tap, this.adapter.screenName));
        this.adapter.context.startActivity(MenuCategoryActivity.createIntent(this.item.categoryCode));
    }
}
