/*
 * Reports the outcome of updateRecipeCategory to the view under the caller's request code; success
 * and completion pass the edit info given at construction, and failure passes the error.
 */
package jp.co.valvilio.recipe.presentation.edit;

import android.util.Log;

import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.Subscriber;

class SaveCategorySubscriber extends Subscriber {
    final RecipeEditPresenter presenter;
    final int requestCode;
    final RecipeEditInfo info;

    SaveCategorySubscriber(RecipeEditPresenter presenter, int requestCode, RecipeEditInfo info) {
        this.presenter = presenter;
        this.requestCode = requestCode;
        this.info = info;
    }

    @Override
    public void onNext(Object o) {
        onRecipeCategorySaved((RecipeApiEntity) o);
    }

    @Override
    public void onError(Throwable e) {
        Log.w(RecipeEditPresenter.logTag, "saveCategory error", e);
        presenter.view.onFailure(requestCode, e);
    }

    /**
     * The RecipeApiEntity is ignored; onSuccess receives the original edit info, so the view sees
     * the categories it sent.
     */
    public void onRecipeCategorySaved(RecipeApiEntity o) {
        presenter.view.onSuccess(requestCode, info);
    }

    @Override
    public void onCompleted() {
        // Runs after onSuccess when the chain ends normally; after an error only onFailure runs.
        presenter.view.onComplete(requestCode, info);
    }
}
