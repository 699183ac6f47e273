/*
 * When the dialog button is pressed, reads the EditText's text at that moment, trims it with
 * CommonUtils.trim and asks the presenter to add a favorite tag with that name. The returned
 * subscription is stored in the activity's subscriptions.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import jp.co.valvilio.recipe.util.CommonUtils;

class FolderNameInputDialogListener implements DialogInterface.OnClickListener {
    final RecipeArticleFavoriteFolderAddActivity activity;
    final EditText input;

    FolderNameInputDialogListener(RecipeArticleFavoriteFolderAddActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final String folderName = CommonUtils.trim(input.getText().toString());
        activity.subscriptions.add(activity.presenter.addFavoriteRecipeTag(folderName));
    }
}
