/*
 * Gathers every FavoriteRecipeListDto the list load emits into one list and gives it to the view
 * only when the stream completes. On error the view gets a toast, a token check and the loading
 * indicator turned off, but no items are shown.
 */
package jp.co.valvilio.recipe.presentation.favorite;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.dto.FavoriteRecipeListDto;
import jp.co.valvilio.recipe.domain.entity.FavoriteRecipeItem;

import rx.Observer;

class FavoriteListSubscriber implements Observer<FavoriteRecipeListDto> {
    final FavoriteRecipePresenter presenter;
    /**
     * Built up across onNext calls. The presenter creates a new subscriber for each load, so items
     * from an earlier load never carry over.
     */
    List<FavoriteRecipeItem> items;

    FavoriteListSubscriber(FavoriteRecipePresenter presenter) {
        this.presenter = presenter;
        this.items = new ArrayList<>();
    }

    @Override
    public void onNext(FavoriteRecipeListDto recipeListDto) {
        appendItems(recipeListDto);
    }

    @Override
    public void onError(Throwable e) {
        Log.d(FavoriteRecipePresenter.TAG, "showFavoriteRecipeList error", e);

        presenter.view.showErrorToast(R.string.favorite_recipe_list_show_error);
        presenter.view.validateAccessTokenIfLoggedIn();
        presenter.view.setLoading(false);
    }

    @Override
    public void onCompleted() {
        // Shows every collected item at once. If the load emitted nothing, an empty list is shown.
        presenter.view.showFavoriteRecipes(this.items);
        presenter.view.setLoading(false);
    }

    protected void appendItems(FavoriteRecipeListDto recipeListDto) {
        // A DTO whose items is null makes addAll throw NullPointerException.
        this.items.addAll(recipeListDto.items);
    }
}
