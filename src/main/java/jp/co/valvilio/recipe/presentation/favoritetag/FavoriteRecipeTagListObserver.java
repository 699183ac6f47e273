/*
 * Gathers the tag lists fetched for a logged-in user and shows them once, as one combined list,
 * when the stream completes. On error the partial list is never shown.
 */
package jp.co.valvilio.recipe.presentation.favoritetag;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.FavoriteRecipeTagItem;

import rx.Observer;

class FavoriteRecipeTagListObserver implements Observer {

    final FavoriteRecipeTagPresenter presenter;
    /**
     * Never cleared, so each load needs a new observer; the presenter creates one per call.
     */
    List<FavoriteRecipeTagItem> tags;

    FavoriteRecipeTagListObserver(FavoriteRecipeTagPresenter presenter) {
        this.presenter = presenter;
        this.tags = new ArrayList<>();
    }

    @Override
    public void onCompleted() {
        // For example, emissions of two tags and then three tags give one showTagList call with
        // five tags in emission order.
        presenter.view.showTagList(tags);
    }

    @Override
    public void onError(Throwable e) {
        Log.w(FavoriteRecipeTagPresenter.tag, "showFavoriteRecipeTagList error", e);
        presenter.view.showErrorToast(R.string.favorite_recipe_tag_get_error);
        presenter.view.validateAccessTokenIfLoggedIn();
    }

    @Override
    public void onNext(Object o) {
        List<FavoriteRecipeTagItem> items = (List<FavoriteRecipeTagItem>) o;
        collectTags(items);
    }

    public void collectTags(List<FavoriteRecipeTagItem> items) {
        tags.addAll(items);
    }
}
