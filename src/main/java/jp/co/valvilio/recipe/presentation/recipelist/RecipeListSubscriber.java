/*
 * Delivers each page of recipe search results to the view, tagged with the sort it was requested
 * under. It then signals completion for that sort, or shows the load error.
 */
package jp.co.valvilio.recipe.presentation.recipelist;

import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;

import rx.Observer;

class RecipeListSubscriber implements Observer {
    final RecipeListPresenter presenter;
    final RecipePubApi.SearchRecipeSort sort;

    RecipeListSubscriber(RecipeListPresenter presenter, RecipePubApi.SearchRecipeSort sort) {
        this.presenter = presenter;
        this.sort = sort;
    }

    @Override
    public void onNext(Object p) {
        this.handleRecipes((SearchRecipeEntity) p);
    }

    @Override
    public void onCompleted() {
        // Runs after every showRecipes call for this request, and does not run if onError was
        // called.
        presenter.view.onLoadComplete(sort);
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.showLoadError();
    }

    public void handleRecipes(SearchRecipeEntity entity) {
        this.presenter.view.showRecipes(entity, sort);
    }
}
