/*
 * Click handler that triggers EditRecipeTitleActivity.onRefresh; the tapped view is not read, so
 * any view can use it.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

class EditRecipeTitleClickListener implements View.OnClickListener {
    final EditRecipeTitleActivity activity;

    EditRecipeTitleClickListener(EditRecipeTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRefresh();
    }
}
