/*
 * Forwards the result of a recipe delete to the RecipeEditView, tagging each callback with the
 * request code fixed at construction so the view can tell which request finished. A response goes
 * to onSuccess, an error is logged and goes to onFailure, and completion does nothing.
 */
package jp.co.valvilio.recipe.presentation.edit;

import android.util.Log;

import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.Subscriber;

class DeleteRecipeSubscriber extends Subscriber<RecipeApiEntity> {

    final RecipeEditPresenter cache;
    final int requestCode;

    DeleteRecipeSubscriber(RecipeEditPresenter cache, int requestCode) {
        super();
        this.cache = cache;
        this.requestCode = requestCode;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.w(RecipeEditPresenter.logTag, "deleteRecipe error", e);
        cache.view.onFailure(requestCode, e);
    }

    @Override
    public void onNext(RecipeApiEntity entity) {
        onDeleted(entity);
    }

    public void onDeleted(RecipeApiEntity entity) {
        cache.view.onSuccess(requestCode, entity);
    }
}
