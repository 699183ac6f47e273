/*
 * Click handler whose only action is EditRecipeTagActivity.handleBackPressed; the tapped view is
 * not read.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

class EditRecipeTagSaveListener implements View.OnClickListener {
    final EditRecipeTagActivity activity;

    EditRecipeTagSaveListener(EditRecipeTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleBackPressed();
    }
}
