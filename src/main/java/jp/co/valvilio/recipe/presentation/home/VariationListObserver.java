/*
 * Shows the home variation list capped at five items. An API system error is turned into an empty
 * list instead of an error message.
 */
package jp.co.valvilio.recipe.presentation.home;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.valvilio.recipe.domain.entity.VariationListItem;
import jp.co.valvilio.recipe.infrastructure.exception.RecipeApiException;
import jp.co.valvilio.recipe.infrastructure.util.RecipeApiUtil;

import rx.Observer;

class VariationListObserver implements Observer {
    final HomePresenter presenter;

    VariationListObserver(HomePresenter presenter) {
        this.presenter = presenter;
    }

    public void onCompleted() {
        // Do nothing
    }

    public void onError(Throwable error) {
        Log.w(HomePresenter.TAG, "loadVariationList error", error);
        //Checking system error.
        if (error instanceof RecipeApiException &&
                ((RecipeApiException) error).status.equals(RecipeApiUtil.STATUS.SYSTEM_ERROR.code)) {
            // Only a RecipeApiException whose status equals the SYSTEM_ERROR code reaches this
            // branch. Every other failure ends in showError.
            presenter.view.showVariationList(Collections.<VariationListItem>emptyList());
        } else {
            presenter.view.showError();
        }
    }

    public void onNext(final Object items) {
        onVariationList((List) items);
    }

    public void onVariationList(List<VariationListItem> items) {
        // With 8 items, the first 5 are copied into a new ArrayList. A null list, or one with five
        // or fewer items, is passed through unchanged.
        if( items != null && items.size() > 5 ) {
            ArrayList<VariationListItem> list = new ArrayList<>(items.subList(0, 5));
            presenter.view.showVariationList(list);
        } else {
            presenter.view.showVariationList(items);
        }
    }
}
