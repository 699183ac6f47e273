/*
 * Starts the login flow on the favorite folder add activity when its dialog button is pressed. The
 * dialog and the button index are not read, so any button wired to it behaves the same.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

class FolderAddDialogCancelListener implements DialogInterface.OnClickListener {
    final RecipeArticleFavoriteFolderAddActivity activity;

    FolderAddDialogCancelListener(RecipeArticleFavoriteFolderAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both login buttons (this one and FolderAddDialogNegativeListener) start the login.
        activity.startLogin();
    }
}
