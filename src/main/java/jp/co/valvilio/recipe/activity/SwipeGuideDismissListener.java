/*
 * Click handler for the swipe guide image that dismisses the fragment, which then runs its
 * dismissal callback if one is set.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

class SwipeGuideDismissListener implements View.OnClickListener {
    final RecipeSwipeGuideDialogFragment dialog;

    SwipeGuideDismissListener(RecipeSwipeGuideDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
