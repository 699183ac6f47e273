/*
 * Routes a view click to the category editor's own back handling, so the button behaves like the
 * back action there.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

class CategoryBackClickListener implements View.OnClickListener {
    final EditRecipeCategoryActivity activity;

    CategoryBackClickListener(EditRecipeCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.handleBackPressed();
    }
}
