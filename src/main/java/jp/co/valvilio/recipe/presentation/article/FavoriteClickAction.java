/*
 * Handles taps on the favorite button of RecipeArticleFragment. A selected button means the recipe
 * is already a favorite, so it is removed through the presenter; otherwise the folder-add flow
 * opens. Both paths show a toast and hide the favorite guide.
 */
package jp.co.valvilio.recipe.presentation.article;

import jp.co.valvilio.recipe.R;

import rx.functions.Action1;

class FavoriteClickAction implements Action1 {
    final RecipeArticleFragment fragment;

    FavoriteClickAction(RecipeArticleFragment recipearticlefragment) 
    {
        super();
        fragment = recipearticlefragment;
    }

    @Override
	public void call(Object obj)
    {
        // The click stream emits Void, so the cast only fixes the type.
        onFavoriteTap((Void)obj);
    }

    public void onFavoriteTap(Void v)
    {
        // The button's selected state is the only test of whether the recipe is currently a
        // favorite.
        if(fragment.favoriteButton.isSelected())
        {
            // Kept in subscriptions so the presenter call is held with the fragment's other
            // subscriptions.
            fragment.subscriptions.add(fragment.presenter.deleteFavorite(fragment.recipeInfo.recipeId));
            fragment.showToast(fragment.getString(R.string.sc_menu_favorite_recipe_delete));
        } else
        {
            fragment.openFavoriteFolderAdd();
            fragment.showToast(fragment.getString(R.string.sc_menu_favorite_recipe_add));
        }
        // The guide is hidden on both branches.
        fragment.hideFavoriteGuide();
    }
}
