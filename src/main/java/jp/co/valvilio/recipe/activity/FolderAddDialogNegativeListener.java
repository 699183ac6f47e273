/*
 * Dialog button handler that calls startLogin on the favorite folder add activity, whichever
 * dialog or button fired it. Nothing is dismissed or read from the dialog here.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

class FolderAddDialogNegativeListener implements DialogInterface.OnClickListener {
    final RecipeArticleFavoriteFolderAddActivity activity;

    FolderAddDialogNegativeListener(RecipeArticleFavoriteFolderAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both login buttons (this one and FolderAddDialogCancelListener) start the login.
        activity.startLogin();
    }
}
