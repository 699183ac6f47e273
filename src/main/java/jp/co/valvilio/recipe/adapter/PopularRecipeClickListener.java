/*
 * Click listener for a popular-contents recipe row. It passes the recipe's id to the adapter's
 * ItemIdListener, which is read at click time.
 */
package jp.co.valvilio.recipe.adapter;

import android.view.View;

import jp.co.valvilio.recipe.domain.entity.AbstractPopularContentsRecipe;

class PopularRecipeClickListener implements View.OnClickListener {
    final RecipeListAdapter adapter;
    final AbstractPopularContentsRecipe recipe;

    PopularRecipeClickListener(RecipeListAdapter adapter, AbstractPopularContentsRecipe recipe) {
        this.adapter = adapter;
        this.recipe = recipe;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener must be non-null when the row is tapped.
        adapter.itemClickListener.onIdSelected(recipe.id);
    }
}
