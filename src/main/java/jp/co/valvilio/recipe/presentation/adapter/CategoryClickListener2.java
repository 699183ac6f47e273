/*
 * Click handler for one category cell built in MenuThemeAdapter.bindCategoryGroup; it captures the
 * item at build time and forwards its categoryCode to the adapter's MenuThemeActionListener.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;

import jp.co.valvilio.recipe.domain.entity.CategoryListItem;

class CategoryClickListener2 implements View.OnClickListener
{
    final MenuThemeAdapter adapter;
    final CategoryListItem item;
    CategoryClickListener2(MenuThemeAdapter adapter, CategoryListItem item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onCategorySelected(item.categoryCode);
    }
}
