/*
 * Opens EditRecipeActivity from the recipe edit list for a result. The result comes back to the
 * list activity's onActivityResult under the RECIPE_EDIT_LIST_RECIPE_EDIT request code.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.view.View;

import jp.co.valvilio.recipe.constants.ActivityRequest;

class RecipeEditAddClickListener implements View.OnClickListener {
    final RecipeEditListActivity activity;

    RecipeEditAddClickListener(RecipeEditListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final Intent intent = new Intent(activity.getApplicationContext(), EditRecipeActivity.class);
        activity.startActivityForResult(intent, ActivityRequest.RECIPE_EDIT_LIST_RECIPE_EDIT.getRequestCode());
    }
}
