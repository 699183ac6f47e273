/*
 * Click handler for the back control that routes to the activity's onBackPressed, the same method
 * the system back key triggers.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

class MenuDetailBackClickListener implements View.OnClickListener {

    final MenuDetailActivity activity;

    MenuDetailBackClickListener(MenuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
