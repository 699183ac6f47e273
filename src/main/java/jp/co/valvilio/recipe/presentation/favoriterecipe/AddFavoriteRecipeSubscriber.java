/*
 * Handles the Boolean result of adding a recipe to favorites. A true result closes the screen with
 * an OK result and shows a message, and a false result opens the favorite limit dialog. An error
 * shows a toast and asks the view to validate the access token. Completion does nothing.
 */
package jp.co.valvilio.recipe.presentation.favoriterecipe;

import android.util.Log;

import jp.co.valvilio.recipe.R;

import rx.Subscriber;

class AddFavoriteRecipeSubscriber extends Subscriber {

    final FavoriteRecipeTagPresenter presenter;

    AddFavoriteRecipeSubscriber(FavoriteRecipeTagPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.w(presenter.TAG, "addFavoriteRecipe error", e);
        presenter.view2.showErrorToast(R.string.favorite_recipe_add_error);
        // This is reached only on the error path; a false result in onAddFavoriteResult never
        // triggers this token check.
        presenter.view2.validateAccessTokenIfLoggedIn();
    }

    @Override
    public void onNext(Object o) {
        onAddFavoriteResult((Boolean) o);
    }

    public void onAddFavoriteResult(Boolean isSuccess) {
        // finishWithResultOk is called only on success. A false result goes to
        // showFavoriteLimitDialog.
        if (isSuccess) {
            presenter.view2.finishWithResultOk();
            presenter.view2.showMessage(R.string.favorite_recipe_add_tag_message);
        } else {
            presenter.view2.showFavoriteLimitDialog();
        }
    }
}
