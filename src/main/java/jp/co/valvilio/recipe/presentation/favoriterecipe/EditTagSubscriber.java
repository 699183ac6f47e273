/*
 * Reports the outcome of the tag chain built by FavoriteRecipeTagPresenter.saveFavoriteRecipeTag.
 * A null tagId picks the add wording for the messages and a non-null tagId the edit wording.
 * onNext shows the success or error message, and onCompleted then closes the screen with an OK
 * result. An error shows the toast and triggers token validation without closing.
 */
package jp.co.valvilio.recipe.presentation.favoriterecipe;

import android.util.Log;

import jp.co.valvilio.recipe.R;

import rx.Subscriber;

class EditTagSubscriber extends Subscriber {

    final FavoriteRecipeTagPresenter presenter;

    /**
     * The old tag id passed by the presenter; null selects the add_tag strings and any other value
     * the edit_tag strings.
     */
    final Integer tagId;

    EditTagSubscriber(FavoriteRecipeTagPresenter presenter, Integer tagId) {
        this.presenter = presenter;
        this.tagId = tagId;
    }

    @Override
    public void onCompleted() {
        // Runs after onNext. The error path calls validateAccessTokenIfLoggedIn instead.
        presenter.view2.finishWithResultOk();
    }

    @Override
    public void onError(Throwable e) {
        Log.w(presenter.TAG, "editFavoriteRecipeTagLink error", e);
        presenter.view2.showErrorToast(tagId == null ? R.string.favorite_recipe_add_tag_error
                : R.string.favorite_recipe_edit_tag_error);
        presenter.view2.validateAccessTokenIfLoggedIn();
    }

    @Override
    public void onNext(Object o) {
        onEditTagResult((Boolean) o);
    }

    public void onEditTagResult(Boolean isSuccess) {
        // A false result uses the same showErrorToast message as an error, but without
        // validateAccessTokenIfLoggedIn.
        if (isSuccess) {
            presenter.view2.showMessage(tagId == null ? R.string.favorite_recipe_add_tag_message
                    : R.string.favorite_recipe_edit_tag_message);
        } else {
            presenter.view2.showErrorToast(tagId == null ? R.string.favorite_recipe_add_tag_error
                    : R.string.favorite_recipe_edit_tag_error);
        }
    }
}
