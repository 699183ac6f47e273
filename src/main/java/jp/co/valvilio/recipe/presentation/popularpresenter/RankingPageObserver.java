/*
 * Observer for ranking pages after the first. The raw onNext value is cast to a List and
 * forwarded, and onCompleted only logs, since RankingPageCompleteAction hides the loading
 * indicator.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter;

import android.util.Log;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.PoplarContentsRecipe;

import rx.Observer;

/**
 * Appends later ranking pages without a header slot. Errors go to showErrorToast with Mes0012.
 */
class RankingPageObserver implements Observer {
    final PopularContentsPresenter presenter;

    RankingPageObserver(PopularContentsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object t) {
        this.onRecipesReceived((List) t);
    }

    @Override
    public void onCompleted() {
        Log.v(PopularContentsPresenter.TAG, "loadRankingRecipeList" + ".onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        Log.w(PopularContentsPresenter.TAG, "loadRankingRecipeList" + ".onError: " + e.getMessage());
        this.presenter.view.showErrorToast(R.string.Mes0012);
    }

    public void onRecipesReceived(List<PoplarContentsRecipe> t) {
        Log.v(PopularContentsPresenter.TAG, "loadRankingRecipeList" + ".onNext");
        // Passing false stops the fragment from inserting another header slot in the middle of the
        // list.
        this.presenter.view.showRecipes(t, false);
    }
}
