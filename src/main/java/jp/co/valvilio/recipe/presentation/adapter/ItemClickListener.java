/*
 * Reports a tap on a folder row to the adapter's RecipeWallListener as onFolderClick, using the
 * position captured when this listener was created; the tap is ignored when no listener is set.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final FavoriteRecipeAdapter adapter;
    final int position;

    ItemClickListener(FavoriteRecipeAdapter favoriteRecipeAdapter, int i) {
        this.adapter = favoriteRecipeAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onFolderClick(this.position);
        }
    }
}
