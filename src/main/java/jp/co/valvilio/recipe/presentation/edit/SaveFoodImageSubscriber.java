/*
 * Reports the result of a food-image save to the view at the stored position. The response body is
 * ignored: showSuccess and onComplete both get null, and an error is logged as a warning and
 * replaces onComplete with showError.
 */
package jp.co.valvilio.recipe.presentation.edit;

import android.util.Log;

import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.Subscriber;

class SaveFoodImageSubscriber extends Subscriber<RecipeApiEntity> {
    final RecipeEditPresenter presenter;
    final int position;

    SaveFoodImageSubscriber(RecipeEditPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onNext(RecipeApiEntity apiEntity) {
        onFoodImageSaved(apiEntity);
    }

    @Override
    public void onError(Throwable e) {
        Log.w(RecipeEditPresenter.logTag, "saveFoodImage error", e);

        presenter.view.showError(position, e);
    }

    public void onFoodImageSaved(RecipeApiEntity apiEntity) {
        presenter.view.showSuccess(position, null);
    }

    @Override
    public void onCompleted() {
        presenter.view.onComplete(position, null);
    }
}
