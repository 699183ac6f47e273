/*
 * Handles the combined recipe detail stream from loadRecipeDetail. Each emitted detail is shown
 * and completion hides the loading message; any error is logged, shown as a toast and ends the
 * screen through finish.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.recipedetail;

import android.util.Log;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailInfo;

import rx.Observer;

class RecipeDetailLoadSubscriber implements Observer<RecipeDetailInfo> {
    final RecipeDetailPresenter presenter;

    RecipeDetailLoadSubscriber(RecipeDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(RecipeDetailInfo result) {
        showRecipeDetail(result);
    }

    @Override
    public void onError(Throwable error) {
        Log.w(RecipeDetailPresenter.logTag, "loadPage error", error);
        // recipe detail load error
        presenter.view.showErrorToast(R.string.recipe_article_load_error);
        presenter.view.finish();
    }

    @Override
    public void onCompleted() {
        presenter.view.hideLoading();
    }

    void showRecipeDetail(RecipeDetailInfo info) {
        presenter.view.showRecipeDetail(info);
    }
}
