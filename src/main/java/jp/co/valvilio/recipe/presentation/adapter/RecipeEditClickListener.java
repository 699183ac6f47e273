/*
 * Opens the editor for one recipe when its row is tapped, starting the edit screen for a result
 * and passing the recipe id as text.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Intent;
import android.view.View;

import jp.co.valvilio.recipe.activity.EditRecipeActivity;
import jp.co.valvilio.recipe.activity.RecipeEditListActivity;
import jp.co.valvilio.recipe.constants.ActivityRequest;
import jp.co.valvilio.recipe.domain.entity.RecipeEditListItem;

class RecipeEditClickListener implements View.OnClickListener {
    final RecipeEditAdapter adapter;
    final RecipeEditListItem item;

    RecipeEditClickListener(RecipeEditAdapter adapter, RecipeEditListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Only a RecipeEditListActivity host starts the editor; with any other context the tap
        // does nothing.
        if (this.adapter.context instanceof RecipeEditListActivity) {
            Intent intent = EditRecipeActivity.createIntent(this.item.recipeId.toString());
            ((RecipeEditListActivity) this.adapter.context).startActivityForResult(intent, ActivityRequest.RECIPE_EDIT_LIST_RECIPE_EDIT.getRequestCode());
        }
    }
}
