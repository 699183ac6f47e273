/*
 * Keeps the tag item from the tag load and hands it to the view's header when the stream
 * completes. Because onNext only stores the item, the header gets the last item received, or null
 * if the stream completed without emitting anything.
 */
package jp.co.valvilio.recipe.presentation.favorite;

import android.util.Log;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.FavoriteRecipeTagItem;

import rx.Subscriber;

class FavoriteTagSubscriber extends Subscriber<FavoriteRecipeTagItem> {
    final FavoriteRecipePresenter presenter;
    FavoriteRecipeTagItem tagItem;

    FavoriteTagSubscriber(FavoriteRecipePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(FavoriteRecipeTagItem item) {
        setTagItem(item);
    }

    @Override
    public void onError(Throwable e) {
        Log.d(FavoriteRecipePresenter.TAG, "showFavoriteRecipeTag error", e);

        // Uses the same error text as a failed list load.
        presenter.view.showErrorToast(R.string.favorite_recipe_list_show_error);
        presenter.view.validateAccessTokenIfLoggedIn();
    }

    @Override
    public void onCompleted() {
        presenter.view.showFavoriteRecipeTag(tagItem);
    }

    void setTagItem(FavoriteRecipeTagItem item) {
        tagItem = item;
    }
}
