/*
 * Positive-button handler for the add-folder dialog. It reads the dialog's EditText, trims the
 * text with CommonUtils.trim and asks the presenter to create a favorite tag with that name.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import jp.co.valvilio.recipe.util.CommonUtils;

class FavoriteFolderAddListener implements DialogInterface.OnClickListener {
    final FavoriteFolderListActivity activity;
    final EditText text;

    FavoriteFolderAddListener(FavoriteFolderListActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int whichButton) {
        // Create folder
        String folderName = CommonUtils.trim(text.getText().toString());
        // The subscription is kept in the activity's subscriptions. The name is passed without an
        // emptiness check here.
        activity.subscriptions.add(activity.presenter.addFavoriteRecipeTag(folderName));
    }
}
