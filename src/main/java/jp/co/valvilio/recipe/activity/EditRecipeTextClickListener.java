/*
 * Click handler that triggers EditRecipeTextActivity.onRefresh; the tapped view is not read, so
 * any view can use it.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

class EditRecipeTextClickListener implements View.OnClickListener {
    final EditRecipeTextActivity activity;

    EditRecipeTextClickListener(EditRecipeTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRefresh();
    }
}
