/*
 * Click handler for the back control that routes to the activity's onBackPressed, the same method
 * the system back key triggers.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

class MenuCategoryBackClickListener implements View.OnClickListener {

    final MenuCategoryActivity activity;

    MenuCategoryBackClickListener(MenuCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
