/*
 * Click handler that routes a tap to EditRecipeProcessActivity.handleBackPressed, so the tapped
 * view acts like the activity's back handling.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

class EditRecipeProcessClickListener implements View.OnClickListener {
    final EditRecipeProcessActivity activity;

    EditRecipeProcessClickListener(EditRecipeProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleBackPressed();
    }
}
