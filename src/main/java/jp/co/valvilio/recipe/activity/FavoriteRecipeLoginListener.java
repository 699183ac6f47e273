/*
 * Positive-button handler for the login-required dialog of the favorite recipe menu. It reaches
 * the list activity through the menu listener and calls startLogin.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

class FavoriteRecipeLoginListener implements DialogInterface.OnClickListener {
    final FavoriteRecipeMenuListener menuListener;

    FavoriteRecipeLoginListener(FavoriteRecipeMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        menuListener.activity.startLogin();
    }
}
