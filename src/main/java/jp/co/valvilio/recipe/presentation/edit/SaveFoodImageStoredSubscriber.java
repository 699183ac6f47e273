/*
 * Reports a stored food image to the presenter's view for the given position. Each response gives
 * showSuccess with a null payload, completion gives onComplete with null, and a failure is logged
 * under the saveFoodImage label and sent to showError instead of onComplete.
 */
package jp.co.valvilio.recipe.presentation.edit;

import android.util.Log;

import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.Subscriber;

class SaveFoodImageStoredSubscriber extends Subscriber<RecipeApiEntity> {
    final RecipeEditPresenter presenter;
    final int position;

    SaveFoodImageStoredSubscriber(RecipeEditPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onNext(RecipeApiEntity apiEntity) {
        onFoodImageStored(apiEntity);
    }

    @Override
    public void onError(Throwable e) {
        Log.w(RecipeEditPresenter.logTag, "saveFoodImage error", e);

        presenter.view.showError(position, e);
    }

    public void onFoodImageStored(RecipeApiEntity apiEntity) {
        presenter.view.showSuccess(position, null);
    }

    @Override
    public void onCompleted() {
        presenter.view.onComplete(position, null);
    }
}
