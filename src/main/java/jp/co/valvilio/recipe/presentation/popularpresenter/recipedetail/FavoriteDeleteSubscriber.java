package jp.co.valvilio.recipe.presentation.popularpresenter.recipedetail;

import android.util.Log;

import jp.co.valvilio.recipe.R;

import rx.Subscriber;

/**
 * Reacts to a favorite removal by showing that the recipe was removed, or by reporting an error.
 */
class FavoriteDeleteSubscriber extends Subscriber<Boolean> {
    final RecipeActionPresenter presenter;

    FavoriteDeleteSubscriber(RecipeActionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Boolean result) {
        handleDeleteResult(result);
    }

    @Override
    public void onCompleted() {
        presenter.view.hideLoading();
    }

    @Override
    public void onError(Throwable error) {
        // After an error onCompleted never runs, so only hideProgress is called here, not
        // hideLoading.
        Log.w(RecipeActionPresenter.logTag, "deleteFavoriteRecipe error", error);
        presenter.view.showErrorToast(R.string.favorite_recipe_delete_error);
        presenter.view.hideProgress();
    }

    void handleDeleteResult(Boolean result) {
        // The Boolean is ignored, so the removal shows for both true and false.
        presenter.view.showFavoriteRemoved();
    }
}
