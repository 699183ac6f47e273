/*
 * Forwards a view click straight to the process editor's saveNext, with no checks of its own.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

class ProcessSecondaryClickListener implements View.OnClickListener {
    final EditRecipeProcessActivity activity;

    ProcessSecondaryClickListener(EditRecipeProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.saveNext();
    }
}
