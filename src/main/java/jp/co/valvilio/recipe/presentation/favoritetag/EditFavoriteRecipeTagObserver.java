/*
 * Handles the result of an edit-tag request on the main thread. onNext reports success or failure
 * from a Boolean result, onCompleted then reloads the folder list, and onError separates the
 * duplicate-name status from other failures.
 */
package jp.co.valvilio.recipe.presentation.favoritetag;

import android.util.Log;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.infrastructure.exception.RecipeApiException;

import rx.Subscriber;

class EditFavoriteRecipeTagObserver extends Subscriber {

    final FavoriteRecipeTagPresenter presenter;

    EditFavoriteRecipeTagObserver(FavoriteRecipeTagPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        // Runs after onNext, so the list is reloaded even when the result was false.
        presenter.view.loadFavoriteTags();
    }

    @Override
    public void onError(Throwable e) {
        Log.w(FavoriteRecipeTagPresenter.tag, "editFavoriteRecipeTag error", e);
        // Follows AddFavoriteRecipeTagObserver with edit messages. A duplicate name returns before
        // validateAccessTokenIfLoggedIn, while other errors call it.
        if (e instanceof RecipeApiException) {
            String status = ((RecipeApiException) e).status;
            // API status for a tag name that already exists
            if ("28E003".equals(status)) {
                presenter.view.showErrorToast(R.string.favorite_recipe_tag_edit_dup_error);
                return;
            }
        }
        presenter.view.showErrorToast(R.string.favorite_recipe_tag_edit_error);
        presenter.view.validateAccessTokenIfLoggedIn();
    }

    @Override
    public void onNext(Object o) {
        // A non-Boolean value throws ClassCastException, and a null one throws on unboxing in
        // handleEditResult.
        Boolean result = (Boolean) o;
        handleEditResult(result);
    }

    public void handleEditResult(Boolean result) {
        if (result) {
            presenter.view.showMessage(R.string.favorite_recipe_tag_edit_message);
        } else {
            // A false result does not call validateAccessTokenIfLoggedIn, unlike the onError path.
            presenter.view.showErrorToast(R.string.favorite_recipe_tag_edit_error);
        }
    }
}
