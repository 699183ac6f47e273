/*
 * Shows each pickup recipe list emitted by the presenter's date-window load and keeps no state of
 * its own. Completion is ignored, and an error is logged under the home tag before showError is
 * called.
 */
package jp.co.valvilio.recipe.presentation.home;

import android.util.Log;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.PickupRecipeItem;

import rx.Observer;

class PickupRecipeObserver implements Observer {
    final HomePresenter presenter;

    PickupRecipeObserver(HomePresenter presenter) {
        this.presenter = presenter;
    }

    public void onCompleted() {
    }

    public void onError(Throwable error) {
        Log.w(HomePresenter.TAG, "loadPickupRecipe error", error);
        presenter.view.showError();
    }

    public void onNext(final Object items) {
        onPickupRecipes((List) items);
    }

    public void onPickupRecipes(List<PickupRecipeItem> items) {
        presenter.view.showPickupRecipes(items);
    }
}
