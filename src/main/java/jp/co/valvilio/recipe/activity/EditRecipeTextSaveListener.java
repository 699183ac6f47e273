/*
 * Click handler whose only action is EditRecipeTextActivity.handleBackPressed; the tapped view is
 * not read.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

class EditRecipeTextSaveListener implements View.OnClickListener {
    final EditRecipeTextActivity activity;

    EditRecipeTextSaveListener(EditRecipeTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleBackPressed();
    }
}
