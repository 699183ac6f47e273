/*
 * Observes a recipe detail lookup for the search top screen. Each result opens that recipe's
 * article, and an error falls back to a search result screen for the two keys the observer was
 * built with. Completion does nothing.
 */
package jp.co.valvilio.recipe.activity;

import jp.co.valvilio.recipe.domain.entity.RecipeDetailInfo;

import rx.Observer;

class RecipeDetailObserver implements Observer<RecipeDetailInfo> {
    final SearchTopActivity activity;
    final String primaryKey;
    final String secondaryKey;

    RecipeDetailObserver(SearchTopActivity activity, String primaryKey, String secondaryKey) {
        this.activity = activity;
        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
    }

    @Override
    public void onCompleted() {
        // do nothing
    }

    @Override
    public void onError(Throwable e) {
        // On failure the stored primary and secondary keys go to startSearchResult, so the user
        // still reaches a result list.
        activity.startSearchResult(primaryKey, secondaryKey);
    }

    @Override
    public void onNext(RecipeDetailInfo result) {
        handleRecipeDetail(result);
    }

    public void handleRecipeDetail(final RecipeDetailInfo result) {
        // Only recipeId is read from the result.
        activity.openArticle(result.recipeId);
    }
}
