/*
 * Forwards a view click to the process editor's confirmDelete and leaves any confirmation to that
 * method.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

class ProcessTertiaryClickListener implements View.OnClickListener {
    final EditRecipeProcessActivity activity;

    ProcessTertiaryClickListener(EditRecipeProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.confirmDelete();
    }
}
