/*
 * Passes a user's recipe search results from RecipeActionPresenter.loadUserRecipes to the view on
 * the main thread. Completion does nothing and errors are only logged, so a failed load makes no
 * view call.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.recipedetail;

import android.util.Log;

import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity;

import rx.Subscriber;

class UserRecipesSubscriber extends Subscriber<SearchRecipeEntity> {
    final RecipeActionPresenter presenter;

    UserRecipesSubscriber(RecipeActionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(SearchRecipeEntity result) {
        showUserRecipes(result);
    }

    @Override
    public void onCompleted() {
        // do nothing
    }

    @Override
    public void onError(Throwable error) {
        Log.w(RecipeActionPresenter.logTag, "showUsersOtherRecipes error", error);
    }

    void showUserRecipes(SearchRecipeEntity result) {
        presenter.view.showUserRecipes(result);
    }
}
