/*
 * Reports a recipe save to the RecipeEditView under the request code fixed at construction,
 * passing the RecipeEditInfo instead of the API response. Each response calls onSuccess and normal
 * completion then calls onComplete. An error is logged and calls onFailure, in place of
 * onComplete.
 */
package jp.co.valvilio.recipe.presentation.edit;

import android.util.Log;

import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.Subscriber;

class SaveRecipeSubscriber extends Subscriber<RecipeApiEntity> {

    final RecipeEditPresenter cache;
    final int requestCode;
    final RecipeEditInfo recipeInfo;

    SaveRecipeSubscriber(RecipeEditPresenter cache, int requestCode, RecipeEditInfo recipeInfo) {
        super();
        this.cache = cache;
        this.requestCode = requestCode;
        this.recipeInfo = recipeInfo;
    }

    @Override
    public void onCompleted() {
        cache.view.onComplete(requestCode, recipeInfo);
    }

    @Override
    public void onError(Throwable e) {
        Log.w(RecipeEditPresenter.logTag, "saveRecipe error", e);
        cache.view.onFailure(requestCode, e);
    }

    @Override
    public void onNext(RecipeApiEntity entity) {
        onSaved(entity);
    }

    public void onSaved(RecipeApiEntity entity) {
        cache.view.onSuccess(requestCode, recipeInfo);
    }
}
