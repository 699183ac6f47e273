/*
 * Receives the result of saving a recipe as cooked. The result, which may be null, goes to
 * handleSavedCooking, which does nothing; errors are only logged, so the view is never told about
 * success or failure.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.recipedetail;

import android.support.annotation.Nullable;
import android.util.Log;

import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.Subscriber;

class CookingSaveSubscriber extends Subscriber<RecipeApiEntity> {
    final RecipeDetailPresenter presenter;

    CookingSaveSubscriber(RecipeDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(@Nullable RecipeApiEntity repo) {
        handleSavedCooking(repo);
    }

    @Override
    public void onCompleted() {
        // do nothing
    }

    @Override
    public void onError(Throwable error) {
        Log.w(RecipeDetailPresenter.logTag, "saveCookingRecipe error", error);
    }

    void handleSavedCooking(@Nullable RecipeApiEntity repo) {
        // do nothing
    }
}
