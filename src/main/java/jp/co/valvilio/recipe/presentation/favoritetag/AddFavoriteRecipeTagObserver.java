package jp.co.valvilio.recipe.presentation.favoritetag;

import android.util.Log;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.infrastructure.exception.RecipeApiException;

import rx.Subscriber;

class AddFavoriteRecipeTagObserver extends Subscriber {

    final FavoriteRecipeTagPresenter presenter;

    AddFavoriteRecipeTagObserver(FavoriteRecipeTagPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Runs only on completion, not on error.
     */
    @Override
    public void onCompleted() {
        presenter.view.loadFavoriteTags();
    }

    @Override
    public void onError(Throwable e) {
        Log.w(FavoriteRecipeTagPresenter.tag, "addFavoriteRecipeTag error", e);

        // A duplicate-name status returns early, so the login is not checked again. Any other
        // failure, including non-API exceptions, shows the create error and
        // validateAccessTokenIfLoggedIn.
        if (e instanceof RecipeApiException) {
            String status = ((RecipeApiException) e).status;
            // API status for a tag name that already exists
            if ("28E003".equals(status)) {
                presenter.view.showErrorToast(R.string.favorite_recipe_tag_add_dup_error);
                return;
            }
        }

        presenter.view.showErrorToast(R.string.favorite_recipe_tag_create_error);
        presenter.view.validateAccessTokenIfLoggedIn();
    }

    @Override
    public void onNext(Object o) {
        Boolean result = (Boolean) o;
        handleAddResult(result);
    }

    /**
     * A false result shows the create error without validateAccessTokenIfLoggedIn. A null value
     * throws on unboxing.
     */
    public void handleAddResult(Boolean result) {
        if (result) {
            presenter.view.showMessage(R.string.favorite_recipe_tag_add_message);
        } else {
            presenter.view.showErrorToast(R.string.favorite_recipe_tag_create_error);
        }
    }
}
