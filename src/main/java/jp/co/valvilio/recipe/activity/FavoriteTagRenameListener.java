/*
 * Register-button handler of the rename-folder dialog. It trims the EditText content and asks the
 * presenter to rename the menu item's tag to it. It then keeps the subscription on the activity
 * and sends a change-folder-name tap event.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.util.CommonUtils;

class FavoriteTagRenameListener implements DialogInterface.OnClickListener {
    final FavoriteTagMenuListener menuListener;
    final EditText text;

    FavoriteTagRenameListener(FavoriteTagMenuListener menuListener, EditText text) {
        this.menuListener = menuListener;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is read at click time, not when the dialog was built, so it holds the user's
        // edit.
        String newTagName = CommonUtils.trim(text.getText().toString());
        menuListener.activity.subscriptions.add(
                menuListener.activity.presenter.editFavoriteRecipeTag(menuListener.item.tagId, newTagName));
        menuListener.activity.sendTapEvent(menuListener.activity.getString(R.string.sc_favorite_change_folder_name));
    }
}
