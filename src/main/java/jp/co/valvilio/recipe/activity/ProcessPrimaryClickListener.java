/*
 * Forwards a view click straight to the process editor's onRefresh, with no checks of its own.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

class ProcessPrimaryClickListener implements View.OnClickListener {
    final EditRecipeProcessActivity activity;

    ProcessPrimaryClickListener(EditRecipeProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onRefresh();
    }
}
