/*
 * Receives results from loadPickupRecipeList: each emitted list goes to the view for display,
 * completion is only logged, and an error is logged and shown as an error toast.
 */
package jp.co.valvilio.recipe.presentation.pickuprecipelist;

import android.util.Log;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.PickupRecipeListItem;

import rx.Observer;

class PickupRecipeListObserver implements Observer {
    final PickupRecipeListPresenter presenter;

    PickupRecipeListObserver(PickupRecipeListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object arg) {
        // The unchecked cast expects the logic to emit List<PickupRecipeListItem>.
        handlePickupRecipeList((List<PickupRecipeListItem>) arg);
    }

    @Override
    public void onCompleted() {
        Log.w(PickupRecipeListPresenter.logTag, "getPickupRecipeList completed");
    }

    /**
     * hideLoading is not called on this path. The view gets only showErrorToast with the error string.
     */
    @Override
    public void onError(Throwable e) {
        Log.w(PickupRecipeListPresenter.logTag, "getPickupRecipeList error", e);
        presenter.view.showErrorToast(R.string.pickup_recipe_list_error);
    }

    /**
     * Runs once for every list the logic emits; each list is passed straight to the view.
     */
    public void handlePickupRecipeList(List<PickupRecipeListItem> pickupRecipeListItems) {
        Log.v(PickupRecipeListPresenter.logTag, "getPickupRecipeList onNext");
        presenter.view.showPickupRecipeList(pickupRecipeListItems);
    }
}
