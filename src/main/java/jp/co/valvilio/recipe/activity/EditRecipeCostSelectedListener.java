/*
 * Saves the cost chosen in the recipe editor's cost spinner. A choice is saved only when it is a
 * real cost and differs from the stored one. The edit info is updated first, then the save request
 * is added to the activity's subscriptions.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;
import android.widget.AdapterView;

import jp.co.valvilio.recipe.domain.entity.RecipeCostItem;

class EditRecipeCostSelectedListener implements AdapterView.OnItemSelectedListener {
    final EditRecipeActivity activity;

    /**
     * Constructor
     *
     * @param editRecipeActivity EditRecipeActivity
     */
    EditRecipeCostSelectedListener(EditRecipeActivity editRecipeActivity) {
        activity = editRecipeActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        RecipeCostItem item = (RecipeCostItem) activity.costAdapter.getItem(position);
        // Skips the placeholder item and a re-selection of the current cost. For example, the
        // spinner reports a selection when it is first filled; if that item matches the stored
        // costId, no save is sent.
        if (!RecipeCostItem.NO_SELECTED_COST_ID.equals(item.costId)
                && !item.costId.equals(activity.recipeEditInfo.costId)) {
            // Cost id を更新
            activity.recipeEditInfo.costId = item.costId;
            // The edit info already carries the new cost id when it is handed to saveRecipe. The
            // SAVE_RECIPE_COST request code marks this save apart from the other saves.
            activity.subscriptions.add(activity.presenter.saveRecipe(
                    RecipeApiRequest.SAVE_RECIPE_COST.getRequestCode(),
                    activity.recipeEditInfo,
                    activity.isNewRecipe()));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // nothing
    }
}
