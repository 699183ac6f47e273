/*
 * Receives tag items read from the local database when the user is not logged in, and shows each
 * one through showTagItem as it arrives. Nothing is gathered, so completion has no work to do.
 */
package jp.co.valvilio.recipe.presentation.favoritetag;

import android.util.Log;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.FavoriteRecipeTagItem;

import rx.Observer;

class FavoriteRecipeTagItemObserver implements Observer {

    final FavoriteRecipeTagPresenter presenter;

    FavoriteRecipeTagItemObserver(FavoriteRecipeTagPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        // noop
    }

    @Override
    public void onError(Throwable e) {
        // Unlike FavoriteRecipeTagListObserver, errors here do not call
        // validateAccessTokenIfLoggedIn.
        Log.w(FavoriteRecipeTagPresenter.tag, "showFavoriteRecipeTagList error", e);
        presenter.view.showErrorToast(R.string.favorite_recipe_tag_get_error);
    }

    @Override
    public void onNext(Object o) {
        // Each emission is a single item, not a list as in FavoriteRecipeTagListObserver; any
        // other type throws ClassCastException.
        FavoriteRecipeTagItem item = (FavoriteRecipeTagItem) o;
        showTagItem(item);
    }

    public void showTagItem(FavoriteRecipeTagItem item) {
        presenter.view.showTagItem(item);
    }
}
