package jp.co.valvilio.recipe.presentation.favoritetag;

import android.util.Log;

import jp.co.valvilio.recipe.R;

import rx.Subscriber;

class SyncFavoriteRecipeObserver extends Subscriber {

    final FavoriteRecipeTagPresenter presenter;

    SyncFavoriteRecipeObserver(FavoriteRecipeTagPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        Boolean isSuccess = (Boolean) o;
        handleSyncResult(isSuccess);
    }

    @Override
    public void onCompleted() {
        Log.d(FavoriteRecipeTagPresenter.tag, "syncFavoriteRecipeList onCompleted");
    }

    /**
     * Failures show the sync error and have the view check the login again.
     */
    @Override
    public void onError(Throwable e) {
        Log.w(FavoriteRecipeTagPresenter.tag, "syncFavoriteRecipeList error", e);
        presenter.view.showErrorToast(R.string.favorite_recipe_sync_error);
        presenter.view.validateAccessTokenIfLoggedIn();
    }

    /**
     * loadFavoriteTags runs for both true and false; only true shows the sync message. A null value
     * throws on unboxing.
     */
    public void handleSyncResult(Boolean isSuccess) {
        Log.d(FavoriteRecipeTagPresenter.tag, "syncFavoriteRecipeList onNext");

        presenter.view.loadFavoriteTags();
        if (isSuccess) {
            presenter.view.showMessage(R.string.favorite_recipe_sync_message);
        }
    }
}
