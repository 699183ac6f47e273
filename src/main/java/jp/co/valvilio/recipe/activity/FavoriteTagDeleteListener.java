/*
 * Positive-button handler of the folder-delete confirmation. It asks the presenter to delete the
 * tag with the menu item's tagId and keeps the subscription on the activity, then sends a
 * delete-folder tap event.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

import jp.co.valvilio.recipe.R;

class FavoriteTagDeleteListener implements DialogInterface.OnClickListener {
    final FavoriteTagMenuListener menuListener;

    FavoriteTagDeleteListener(FavoriteTagMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        menuListener.activity.subscriptions.add(menuListener.activity.presenter.deleteFavoriteRecipeTag(menuListener.item.tagId));
        menuListener.activity.sendTapEvent(menuListener.activity.getString(R.string.sc_favorite_delete_folder));
    }
}
