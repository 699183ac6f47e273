/*
 * Dialog button handler that calls FavoriteFolderListActivity.startLogin, whatever button index it
 * receives.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

class FavoriteLoginCancelListener implements DialogInterface.OnClickListener {
    final FavoriteFolderListActivity activity;

    FavoriteLoginCancelListener(FavoriteFolderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startLogin();
    }
}
