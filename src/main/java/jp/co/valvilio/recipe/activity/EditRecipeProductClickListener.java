/*
 * Click handler that triggers EditRecipeProductActivity.onRefresh; the tapped view is not read, so
 * any view can use it.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

class EditRecipeProductClickListener implements View.OnClickListener {
    final EditRecipeProductActivity activity;

    EditRecipeProductClickListener(EditRecipeProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRefresh();
    }
}
