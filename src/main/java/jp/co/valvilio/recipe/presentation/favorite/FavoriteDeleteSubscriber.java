/*
 * Turns the Boolean result of a favorite delete, started by
 * FavoriteRecipePresenter.deleteFavorite, into feedback on the presenter's view. onNext shows a
 * success message or an error toast. onCompleted then reloads the folder. onError shows an error
 * toast and asks the view to check the access token again.
 */
package jp.co.valvilio.recipe.presentation.favorite;

import android.util.Log;

import jp.co.valvilio.recipe.R;

import rx.Subscriber;

class FavoriteDeleteSubscriber extends Subscriber<Boolean> {
    final FavoriteRecipePresenter presenter;

    FavoriteDeleteSubscriber(FavoriteRecipePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Boolean updateSuccess) {
        handleDeleteResult(updateSuccess);
    }

    @Override
    public void onError(Throwable e) {
        Log.w(FavoriteRecipePresenter.TAG, "deleteFavoriteRecipe error", e);

        presenter.view.showErrorToast(R.string.favorite_recipe_delete_error);
        presenter.view.validateAccessTokenIfLoggedIn();
    }

    @Override
    public void onCompleted() {
        // Runs after onNext whatever the result, so the folder reloads even when the delete
        // reported false. It is not reached after onError.
        presenter.view.reloadFolder();
    }

    /**
     * The Boolean is unboxed here, so a null result throws NullPointerException inside onNext
     * instead of reaching either branch.
     */
    void handleDeleteResult(Boolean updateSuccess) {
        if (updateSuccess) {
            presenter.view.showMessage(R.string.favorite_recipe_delete_message);
        } else {
            presenter.view.showErrorToast(R.string.favorite_recipe_delete_error);
        }
    }
}
