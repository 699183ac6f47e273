/*
 * Forwards a view click straight to the category editor's onRefresh, adding nothing of its own.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

class CategoryRefreshClickListener implements View.OnClickListener {
    final EditRecipeCategoryActivity activity;

    CategoryRefreshClickListener(EditRecipeCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onRefresh();
    }
}
