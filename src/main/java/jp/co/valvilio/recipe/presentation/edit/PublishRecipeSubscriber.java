/*
 * Forwards a recipe publish result to the RecipeEditView under the request code fixed at
 * construction. Each response goes to onSuccess with the entity itself, an error is logged and
 * goes to onFailure, and onCompleted does nothing.
 */
package jp.co.valvilio.recipe.presentation.edit;

import android.util.Log;

import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.Subscriber;

class PublishRecipeSubscriber extends Subscriber<RecipeApiEntity> {

    final RecipeEditPresenter cache;
    final int requestCode;

    PublishRecipeSubscriber(RecipeEditPresenter cache, int requestCode) {
        super();
        this.cache = cache;
        this.requestCode = requestCode;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.w(RecipeEditPresenter.logTag, "publishRecipe error", e);
        cache.view.onFailure(requestCode, e);
    }

    @Override
    public void onNext(RecipeApiEntity entity) {
        onPublished(entity);
    }

    public void onPublished(RecipeApiEntity entity) {
        cache.view.onSuccess(requestCode, entity);
    }
}
