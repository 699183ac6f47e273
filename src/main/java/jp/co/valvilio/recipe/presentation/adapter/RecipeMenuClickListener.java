/*
 * Passes a tap on a recipe row's menu to RecipeWallListener.onMenuClick, together with the
 * captured position and the holder's contextMenuView; nothing happens when no listener is set.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;

class RecipeMenuClickListener implements View.OnClickListener {
    final FavoriteRecipeAdapter adapter;
    final RecipeViewHolder holder;
    final int position;

    RecipeMenuClickListener(FavoriteRecipeAdapter favoriteRecipeAdapter, int i, RecipeViewHolder recipeViewHolder) {
        this.adapter = favoriteRecipeAdapter;
        this.position = i;
        this.holder = recipeViewHolder;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onMenuClick(this.position, this.holder.contextMenuView);
        }
    }
}
