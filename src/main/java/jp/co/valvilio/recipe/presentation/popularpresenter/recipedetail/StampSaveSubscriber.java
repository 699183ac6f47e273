/*
 * Reports the outcome of RecipeActionPresenter.saveStamp. The returned stamp type is shown on the
 * view; an error is logged, shown as a toast and followed by hideProgress. Success never calls
 * hideProgress here.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.recipedetail;

import android.util.Log;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.values.StampType;

import rx.Subscriber;

class StampSaveSubscriber extends Subscriber<StampType> {
    final RecipeActionPresenter presenter;

    StampSaveSubscriber(RecipeActionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(StampType type) {
        showStamp(type);
    }

    @Override
    public void onCompleted() {
        // do nothing
    }

    @Override
    public void onError(Throwable error) {
        Log.w(RecipeActionPresenter.logTag, "saveStamp error", error);
        presenter.view.showErrorToast(R.string.recipe_article_stamp_error);
        presenter.view.hideProgress();
    }

    void showStamp(StampType type) {
        presenter.view.showStamp(type);
    }
}
