/*
 * Reports a process-order save. The response body is ignored, and the view gets the info from
 * construction both in showSuccess for each emission and in onComplete at the end. On failure the
 * error is logged with the saveProcessOrder label and passed to showError, and onComplete is then
 * not called.
 */
package jp.co.valvilio.recipe.presentation.edit;

import android.util.Log;

import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.Subscriber;

class SaveProcessOrderSubscriber extends Subscriber<RecipeApiEntity> {
    final RecipeEditPresenter presenter;
    final int position;
    final RecipeEditInfo info;

    SaveProcessOrderSubscriber(RecipeEditPresenter presenter, int position, RecipeEditInfo info) {
        this.presenter = presenter;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onNext(RecipeApiEntity apiEntity) {
        onProcessOrderSaved(apiEntity);
    }

    @Override
    public void onError(Throwable e) {
        Log.w(RecipeEditPresenter.logTag, "saveProcessOrder error", e);

        presenter.view.showError(position, e);
    }

    public void onProcessOrderSaved(RecipeApiEntity apiEntity) {
        presenter.view.showSuccess(position, info);
    }

    @Override
    public void onCompleted() {
        presenter.view.onComplete(position, info);
    }
}
