/*
 * Passes the result of a food-image delete request to the presenter's view, and every callback
 * carries the position given at construction. Under the RxJava contract the view gets showSuccess
 * once per emitted response, then either onComplete or showError, never both.
 */
package jp.co.valvilio.recipe.presentation.edit;

import android.util.Log;

import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.Subscriber;

class DeleteFoodImageSubscriber extends Subscriber<RecipeApiEntity> {
    final RecipeEditPresenter presenter;
    final int position;

    DeleteFoodImageSubscriber(RecipeEditPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onNext(RecipeApiEntity apiEntity) {
        onFoodImageDeleted(apiEntity);
    }

    @Override
    public void onError(Throwable e) {
        Log.w(RecipeEditPresenter.logTag, "deleteFoodImage error", e);

        presenter.view.showError(position, e);
    }

    /**
     * The response body is ignored and success is reported with a null payload.
     */
    public void onFoodImageDeleted(RecipeApiEntity apiEntity) {
        presenter.view.showSuccess(position, null);
    }

    @Override
    public void onCompleted() {
        presenter.view.onComplete(position, null);
    }
}
