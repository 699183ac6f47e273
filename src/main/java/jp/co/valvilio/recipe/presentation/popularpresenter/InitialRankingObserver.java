/*
 * Observer for the first ranking page. Its raw onNext casts the value to a List and forwards it,
 * and onCompleted hides the loading indicator itself, on top of the unsubscribe action the
 * presenter wires in.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter;

import android.util.Log;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.PoplarContentsRecipe;

import rx.Observer;

/**
 * Delivers ranking page 1 with a header slot. Errors go to showErrorToast with Mes0012.
 */
class InitialRankingObserver implements Observer {
    final PopularContentsPresenter presenter;

    InitialRankingObserver(PopularContentsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object t) {
        this.onRecipesReceived((List) t);
    }

    @Override
    public void onCompleted() {
        Log.v(PopularContentsPresenter.TAG, "getInitialRankingRecipeList" + ".onCompleted");
        // This hides the indicator on success, and RankingUnsubscribeAction hides it again when
        // the subscription ends.
        this.presenter.view.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        Log.w(PopularContentsPresenter.TAG, "getInitialRankingRecipeList" + ".onError: " + e.getMessage());
        this.presenter.view.showErrorToast(R.string.Mes0012);
    }

    public void onRecipesReceived(List<PoplarContentsRecipe> t) {
        Log.v(PopularContentsPresenter.TAG, "getInitialRankingRecipeList" + ".onNext");
        this.presenter.view.showRecipes(t, true);
    }
}
