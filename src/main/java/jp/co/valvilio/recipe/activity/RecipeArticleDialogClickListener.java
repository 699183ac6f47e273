/*
 * Starts the login flow on the recipe article activity when its dialog button is pressed; the
 * dialog and the button index are ignored.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

class RecipeArticleDialogClickListener implements DialogInterface.OnClickListener {
    final RecipeArticleActivity activity;

    RecipeArticleDialogClickListener(RecipeArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.startLogin();
    }
}
