package jp.co.valvilio.recipe.presentation.favoritetag;

import android.support.annotation.StringRes;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.FavoriteRecipeTagItem;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;

public interface FavoriteRecipeTagView extends MessageView {
    void showTagList(List<FavoriteRecipeTagItem> tags);

    void showTagItem(FavoriteRecipeTagItem tag);

    /**
     * Reloads the folder list. Called from onCompleted of add, delete and edit, and from the sync
     * observer's onNext.
     */
    void loadFavoriteTags();

    void showMessage(@StringRes int resId);

    /**
     * Observers call this after showErrorToast when a request fails. When logged in, the access
     * token is validated again.
     */
    void validateAccessTokenIfLoggedIn();
}
