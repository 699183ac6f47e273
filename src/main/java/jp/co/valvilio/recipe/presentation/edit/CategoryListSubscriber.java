/*
 * Receives a loaded category list and passes it, with the row position fixed at construction, to
 * the presenter's view; completion hides the loading indicator.
 */
package jp.co.valvilio.recipe.presentation.edit;

import android.util.Log;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.RecipeEditCategoryListItem;

import rx.Subscriber;

class CategoryListSubscriber extends Subscriber<List<RecipeEditCategoryListItem>> {
    final RecipeEditPresenter presenter;
    final int position;

    CategoryListSubscriber(RecipeEditPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onNext(List<RecipeEditCategoryListItem> categories) {
        Log.d(RecipeEditPresenter.logTag, "onNext: " + categories.toString());
        presenter.view.showCategories(position, categories);
    }

    /**
     * Errors are swallowed, so after a failure hideLoading is never called and the loading
     * indicator stays visible.
     */
    @Override
    public void onError(Throwable error) {
        // do nothing
    }

    @Override
    public void onCompleted() {
        presenter.view.hideLoading();
    }
}
