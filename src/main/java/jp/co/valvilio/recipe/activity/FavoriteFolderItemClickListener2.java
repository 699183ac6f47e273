/*
 * Turns a tap on a folder row into a presenter call, and the activity's subscriptions collect the
 * returned subscription. The tapped tag item and the activity's moveTagId decide whether the
 * recipe is added to a folder or an already saved favorite is moved.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;
import android.widget.AdapterView;

import jp.co.valvilio.recipe.domain.entity.FavoriteRecipeTagItem;

class FavoriteFolderItemClickListener2 implements AdapterView.OnItemClickListener {
    final RecipeArticleFavoriteFolderAddActivity activity;

    FavoriteFolderItemClickListener2(RecipeArticleFavoriteFolderAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final FavoriteRecipeTagItem tag = (FavoriteRecipeTagItem) activity.adapter.getItem(position);
        // A tagId of -1 with no move pending adds the recipe with a null tag. A non-null moveTagId
        // always moves, even when the -1 row is tapped.
        if (tag.tagId == -1 && activity.moveTagId == null) {
            activity.subscriptions.add(activity.presenter.addFavoriteRecipe(null, activity.recipeInfo));
        } else if (activity.moveTagId != null) {
            activity.subscriptions.add(activity.presenter.saveFavoriteRecipeTag(activity.favoriteRecipeId, tag.tagId, activity.moveTagId));
        } else {
            activity.subscriptions.add(activity.presenter.addFavoriteRecipe(tag.tagId, activity.recipeInfo));
        }
    }
}
