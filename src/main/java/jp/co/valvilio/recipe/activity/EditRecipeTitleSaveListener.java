/*
 * Click handler whose only action is EditRecipeTitleActivity.handleBackPressed; the tapped view is
 * not read.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

class EditRecipeTitleSaveListener implements View.OnClickListener {
    final EditRecipeTitleActivity activity;

    EditRecipeTitleSaveListener(EditRecipeTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleBackPressed();
    }
}
