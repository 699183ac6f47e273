/*
 * Click handler that triggers EditRecipeSceneActivity.onRefresh; the tapped view is not read, so
 * any view can use it.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

class EditRecipeSceneClickListener implements View.OnClickListener {
    final EditRecipeSceneActivity activity;

    EditRecipeSceneClickListener(EditRecipeSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRefresh();
    }
}
