package jp.co.valvilio.recipe.presentation.favoritetag;

import android.util.Log;

import jp.co.valvilio.recipe.R;

import rx.Subscriber;

/**
 * Unlike add and edit, every error gets the same message and validateAccessTokenIfLoggedIn.
 */
class DeleteFavoriteRecipeTagObserver extends Subscriber {

    final FavoriteRecipeTagPresenter presenter;

    DeleteFavoriteRecipeTagObserver(FavoriteRecipeTagPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        presenter.view.loadFavoriteTags();
    }

    @Override
    public void onError(Throwable e) {
        Log.w(FavoriteRecipeTagPresenter.tag, "deleteFavoriteRecipeTag error", e);
        presenter.view.showErrorToast(R.string.favorite_recipe_tag_delete_error);
        presenter.view.validateAccessTokenIfLoggedIn();
    }

    @Override
    public void onNext(Object o) {
        Boolean result = (Boolean) o;
        handleDeleteResult(result);
    }

    /**
     * A false result shows the delete error without checking the login again. A null value throws
     * on unboxing.
     */
    public void handleDeleteResult(Boolean result) {
        if (result) {
            presenter.view.showMessage(R.string.favorite_recipe_tag_delete_message);
        } else {
            presenter.view.showErrorToast(R.string.favorite_recipe_tag_delete_error);
        }
    }
}
