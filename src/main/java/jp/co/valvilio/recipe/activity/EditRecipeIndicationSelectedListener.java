/*
 * Saves the indication chosen in the recipe editor's indication spinner. The chosen item's
 * indicationId is stored in the edit info's timeId field, then sent to saveRecipe with the
 * SAVE_RECIPE_INDICATION request code and the new-recipe flag.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;
import android.widget.AdapterView;

import jp.co.valvilio.recipe.domain.entity.RecipeIndicationItem;

class EditRecipeIndicationSelectedListener implements AdapterView.OnItemSelectedListener {
    final EditRecipeActivity activity;

    /**
     * Constructor
     *
     * @param editRecipeActivity EditRecipeActivity
     */
    EditRecipeIndicationSelectedListener(EditRecipeActivity editRecipeActivity) {
        activity = editRecipeActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        RecipeIndicationItem item = (RecipeIndicationItem) activity.indicationAdapter.getItem(position);
        // Skips the placeholder item and a choice equal to the stored timeId. Filling the spinner
        // or picking the same entry again therefore sends no save.
        if (!RecipeIndicationItem.NO_SELECTED_INDICATION_ID.equals(item.indicationId)
                && !item.indicationId.equals(activity.recipeEditInfo.timeId)) {
            // indication id を更新
            activity.recipeEditInfo.timeId = item.indicationId;
            activity.subscriptions.add(activity.presenter.saveRecipe(
                    RecipeApiRequest.SAVE_RECIPE_INDICATION.getRequestCode(),
                    activity.recipeEditInfo,
                    activity.isNewRecipe()));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // nothing
    }
}
