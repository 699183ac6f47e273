/*
 * Passes related-recipe search results from RecipeActionPresenter.loadRelatedRecipes to the view
 * on the main thread. Completion does nothing and errors are only logged, so the view gets no call
 * when the search fails.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.recipedetail;

import android.util.Log;

import jp.co.valvilio.recipe.domain.dto.SearchRecipeResultDto;

import rx.Subscriber;

class RelatedRecipeSubscriber extends Subscriber<SearchRecipeResultDto> {
    final RecipeActionPresenter presenter;

    RelatedRecipeSubscriber(RecipeActionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(SearchRecipeResultDto result) {
        showRelatedRecipes(result);
    }

    @Override
    public void onCompleted() {
        // do nothing
    }

    @Override
    public void onError(Throwable error) {
        Log.w(RecipeActionPresenter.logTag, "showRelatedRecipe error", error);
    }

    void showRelatedRecipes(SearchRecipeResultDto result) {
        presenter.view.showRelatedRecipes(result);
    }
}
