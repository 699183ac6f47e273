/*
 * Dialog button handler that scrolls the category editor's scroll view back to its top-left
 * corner, position 0, 0.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

class ScrollToTopClickListener implements DialogInterface.OnClickListener {
    final EditRecipeCategoryActivity activity;

    ScrollToTopClickListener(EditRecipeCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.scrollView.scrollTo(0, 0);
    }
}
