/*
 * Sends the Category stored in the tapped view's tag to the fragment's onCategoryClick; any other
 * tag type makes the cast throw.
 */
package jp.co.valvilio.recipe.presentation.article;

import android.view.View;

import jp.co.valvilio.recipe.domain.entity.RecipeDetailInfo.Category;

class CategoryClickListener implements View.OnClickListener {

    final RecipeArticleFragment fragment;

    CategoryClickListener(RecipeArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onCategoryClick((Category) v.getTag());
    }
}
