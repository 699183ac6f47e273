/*
 * Popup menu handler for one favorite folder row. Rename inflates the add-folder layout, fills its
 * field with the current tagName and shows a dialog whose register button hands the field to
 * FavoriteTagRenameListener. Delete shows a confirmation that names the folder, and its delete
 * button runs FavoriteTagDeleteListener. Both follow-up listeners read activity and item back from
 * this instance.
 */
package jp.co.valvilio.recipe.activity;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.FavoriteRecipeTagItem;

class FavoriteTagMenuListener implements PopupMenu.OnMenuItemClickListener {
    final FavoriteFolderListActivity activity;
    final FavoriteRecipeTagItem item;

    FavoriteTagMenuListener(FavoriteFolderListActivity activity, FavoriteRecipeTagItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.favoriteTagChange:
                // Edit favorite tag menu
                final View dialogViewLayout = View.inflate(activity,
                        R.layout.alert_favorite_add_folder, null);
                final EditText addFolderName = (EditText) dialogViewLayout.findViewById(
                        R.id.addFolerName);
                // Filling the field first lets the user edit the existing name instead of typing
                // it again.
                addFolderName.setText(this.item.tagName);

                // Cancel has a null listener, so it only closes the dialog.
                AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(
                        R.string.favorite_recipe_tag_edit_name_title)
                        .setView(dialogViewLayout)
                        .setPositiveButton(R.string.register_btn_text,
                                new FavoriteTagRenameListener(this, addFolderName))
                        .setNegativeButton(R.string.cancel_btn_text, null)
                        .create();
                dialog.show();
                break;
            // The tag name fills the placeholder of alert_mes_delete_favorite_folder, so the
            // message names the folder being deleted.
            case R.id.favoriteTagDelete:
                // Delete the favorite tag
                final AlertDialog alert = new AlertDialog.Builder(activity).setMessage(
                        activity.getString(R.string.alert_mes_delete_favorite_folder, this.item.tagName))
                        .setPositiveButton(R.string.delete_btn_text,
                                new FavoriteTagDeleteListener(this))
                        .setNegativeButton(R.string.cancel_btn_text, null)
                        .create();
                alert.show();
                break;
        }
        // Returns true for every id, so the popup treats each click as handled even when no case
        // matched.
        return true;
    }
}
