/*
 * Observer for the three stamp-type loads. The raw onNext value is cast to a List and forwarded to
 * showStampedRecipes, and onCompleted only logs, because StampedRecipesCompleteAction hides the
 * loading indicator.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter;

import android.util.Log;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.StampedPoplarContentsRecipe;

import rx.Observer;

/**
 * Delivers the latest stamped recipes; the fragment always adds a header slot to them. Errors go
 * to showErrorToast with Mes0012.
 */
class StampedRecipesObserver implements Observer {
    final PopularContentsPresenter presenter;

    StampedRecipesObserver(PopularContentsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object t) {
        this.onStampedRecipesReceived((List) t);
    }

    @Override
    public void onCompleted() {
        Log.v(PopularContentsPresenter.TAG, "getStampedRecipeList.onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        Log.w(PopularContentsPresenter.TAG, "getStampedRecipeList.onError: " + e.getMessage());
        this.presenter.view.showErrorToast(R.string.Mes0012);
    }

    public void onStampedRecipesReceived(List<StampedPoplarContentsRecipe> t) {
        Log.v(PopularContentsPresenter.TAG, "getStampedRecipeList.onNext");
        // The same list instance is passed on, and the fragment inserts its null header slot into
        // it.
        this.presenter.view.showStampedRecipes(t);
    }
}
