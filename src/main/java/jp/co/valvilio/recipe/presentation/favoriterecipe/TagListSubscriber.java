/*
 * Collects the tag lists emitted for one recipe into tagItems and hands the whole collection to
 * showTagList once the stream completes. On error it logs, validates the access token, hides
 * loading and shows an error toast.
 */
package jp.co.valvilio.recipe.presentation.favoriterecipe;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.FavoriteRecipeTagItem;

import rx.Observer;

class TagListSubscriber implements Observer {

    final FavoriteRecipeTagPresenter presenter;

    final Long recipeId;

    /**
     * Starts empty, so a stream that completes without any onNext shows an empty list. Each onNext
     * appends its tags, keeping their order and any duplicates.
     */
    List<FavoriteRecipeTagItem> tagItems;

    TagListSubscriber(FavoriteRecipeTagPresenter presenter, Long recipeId) {
        this.presenter = presenter;
        this.recipeId = recipeId;
        this.tagItems = new ArrayList<>();
    }

    @Override
    public void onCompleted() {
        presenter.view2.showTagList(tagItems, recipeId);
    }

    @Override
    public void onError(Throwable e) {
        Log.d(presenter.TAG, "showFavoriteRecipeTagList error", e);
        presenter.view2.validateAccessTokenIfLoggedIn();
        presenter.view2.hideLoading();
        presenter.view2.showErrorToast(R.string.favorite_recipe_tag_get_error);
    }

    @Override
    public void onNext(Object o) {
        addTagItems((List<FavoriteRecipeTagItem>) o);
    }

    public void addTagItems(List<FavoriteRecipeTagItem> tags) {
        tagItems.addAll(tags);
    }
}
