/*
 * Starts the login flow through the fragment's activity, whatever button index the dialog passes.
 */
package jp.co.valvilio.recipe.presentation.article;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {

    final RecipeArticleFragment fragment;

    DialogOkListener(RecipeArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.activity.startLogin();
    }
}
