/*
 * On a tap, only hides the fragment's favorite guide and does nothing else.
 */
package jp.co.valvilio.recipe.presentation.article;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final RecipeArticleFragment fragment;

    RefreshClickListener(RecipeArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.hideFavoriteGuide();
    }
}
