/*
 * Forwards a tap to the adapter's RecipeWallListener as onBackClick, and does nothing when no
 * listener is set.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {
    final FavoriteRecipeAdapter adapter;

    HeaderClickListener(FavoriteRecipeAdapter favoriteRecipeAdapter) {
        this.adapter = favoriteRecipeAdapter;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onBackClick();
        }
    }
}
