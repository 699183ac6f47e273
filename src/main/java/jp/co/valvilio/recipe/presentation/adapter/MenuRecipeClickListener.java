/*
 * Per-row click handler created in MenuRecipeAdapter.onBindViewHolder; it keeps the item bound at
 * that time and passes its recipeId to the adapter's MenuRecipeActionListener.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;

import jp.co.valvilio.recipe.domain.entity.menu.MenuRecipeListItem;

class MenuRecipeClickListener implements View.OnClickListener
{
    final MenuRecipeAdapter adapter;
    final MenuRecipeListItem item;
    MenuRecipeClickListener(final MenuRecipeAdapter a, final MenuRecipeListItem i){
        adapter = a;
        item = i;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onRecipeClicked(item.recipeId);
    }
}
