/*
 * Sends a view click to the material editor's own back handling, so the button acts as back there.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

class MaterialButtonClickListener implements View.OnClickListener {
    final EditRecipeMaterialActivity activity;

    MaterialButtonClickListener(EditRecipeMaterialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.handleBackPressed();
    }
}
