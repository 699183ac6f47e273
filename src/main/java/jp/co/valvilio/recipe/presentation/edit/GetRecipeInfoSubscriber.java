/*
 * Delivers loaded recipe edit info to the presenter's view for the given position, and logs and
 * forwards any failure to showError. No other subscriber here completes with a recipe id: this one
 * hands the view the id it was built with, so the view gets it even when nothing was emitted.
 */
package jp.co.valvilio.recipe.presentation.edit;

import android.util.Log;

import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;

import rx.Subscriber;

class GetRecipeInfoSubscriber extends Subscriber<RecipeEditInfo> {
    final RecipeEditPresenter presenter;
    /**
     * Read only by onCompleted, which passes it to the view as the completion payload.
     */
    final Long recipeId;
    final int position;

    GetRecipeInfoSubscriber(RecipeEditPresenter presenter, int position, Long recipeId) {
        this.presenter = presenter;
        this.position = position;
        this.recipeId = recipeId;
    }

    @Override
    public void onNext(RecipeEditInfo info) {
        onRecipeInfoLoaded(info);
    }

    @Override
    public void onError(Throwable e) {
        Log.w(RecipeEditPresenter.logTag, "getRecipeInfo error", e);

        presenter.view.showError(position, e);
    }

    public void onRecipeInfoLoaded(RecipeEditInfo info) {
        presenter.view.showSuccess(position, info);
    }

    @Override
    public void onCompleted() {
        presenter.view.onComplete(position, recipeId);
    }
}
