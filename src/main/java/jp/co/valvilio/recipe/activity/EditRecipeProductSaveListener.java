/*
 * Click handler whose only action is EditRecipeProductActivity.handleBackPressed; the tapped view
 * and its state are not read.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

class EditRecipeProductSaveListener implements View.OnClickListener {
    final EditRecipeProductActivity activity;

    EditRecipeProductSaveListener(EditRecipeProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleBackPressed();
    }
}
