package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

class FolderAddDialogCancelListener implements DialogInterface.OnClickListener {
    final RecipeArticleFavoriteFolderAddActivity activity;

    FolderAddDialogCancelListener(RecipeArticleFavoriteFolderAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel and negative buttons both end in onDialogClosed, so they behave the same.
        activity.onDialogClosed();
    }
}
