/*
 * An Rx action that, for each event, has the fragment's activity share the current recipeInfo,
 * read at call time.
 */
package jp.co.valvilio.recipe.presentation.article;

import rx.functions.Action1;

class ReloadBindAction implements Action1<Void> {

    final RecipeArticleFragment fragment;

    ReloadBindAction(RecipeArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Void aVoid) {
        handleBind(aVoid);
    }

    public void handleBind(Void aVoid) {
        fragment.activity.shareRecipe(fragment.recipeInfo);
    }
}
