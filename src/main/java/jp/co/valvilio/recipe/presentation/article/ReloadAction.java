/*
 * An Rx action that, for each event, has the fragment's activity open the user recipes for the
 * current recipeInfo, read at call time.
 */
package jp.co.valvilio.recipe.presentation.article;

import rx.functions.Action1;

class ReloadAction implements Action1<Void> {

    final RecipeArticleFragment fragment;

    ReloadAction(RecipeArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Void aVoid) {
        handleUpdate(aVoid);
    }

    public void handleUpdate(Void aVoid) {
        fragment.activity.openUserRecipes(fragment.recipeInfo);
    }
}
