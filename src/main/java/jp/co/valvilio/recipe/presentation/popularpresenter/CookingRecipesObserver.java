/*
 * Observer for the cooking load. Its raw onNext casts the value to a List and forwards it, and
 * onCompleted only logs, because CookingCompleteAction hides the loading indicator.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter;

import android.util.Log;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.PoplarContentsRecipe;

import rx.Observer;

/**
 * Delivers the latest cooking recipes with a header slot. Errors go to showErrorToast with Mes0012.
 */
class CookingRecipesObserver implements Observer {
    final PopularContentsPresenter presenter;

    CookingRecipesObserver(PopularContentsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object t) {
        // The raw cast checks only that the value is a List. Because of erasure, element types are
        // not checked here.
        this.onRecipesReceived((List) t);
    }

    @Override
    public void onCompleted() {
        Log.v(PopularContentsPresenter.TAG, "getCookingRecipeList.onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        Log.w(PopularContentsPresenter.TAG, "getCookingRecipeList.onError: " + e.getMessage());
        this.presenter.view.showErrorToast(R.string.Mes0012);
    }

    public void onRecipesReceived(List<PoplarContentsRecipe> t) {
        Log.v(PopularContentsPresenter.TAG, "getCookingRecipeList.onNext");
        this.presenter.view.showRecipes(t, true);
    }
}
