/*
 * Click handler that triggers EditRecipeTagActivity.onRefresh; the tapped view is not read, so any
 * view can use it.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

class EditRecipeTagClickListener implements View.OnClickListener {
    final EditRecipeTagActivity activity;

    EditRecipeTagClickListener(EditRecipeTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRefresh();
    }
}
