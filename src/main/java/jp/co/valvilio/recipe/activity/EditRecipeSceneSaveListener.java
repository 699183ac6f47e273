/*
 * Click handler whose only action is EditRecipeSceneActivity.handleBackPressed; the tapped view is
 * not read.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

class EditRecipeSceneSaveListener implements View.OnClickListener {
    final EditRecipeSceneActivity activity;

    EditRecipeSceneSaveListener(EditRecipeSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleBackPressed();
    }
}
