package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

class FolderAddDialogNegativeListener implements DialogInterface.OnClickListener {
    final RecipeArticleFavoriteFolderAddActivity activity;

    FolderAddDialogNegativeListener(RecipeArticleFavoriteFolderAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative and cancel buttons both end in onDialogClosed, so they behave the same.
        activity.onDialogClosed();
    }
}
