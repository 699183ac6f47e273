/*
 * Receives the filtered tree from collapseCategory and hands it to the view's onSuccess with the
 * caller's request code, so the view can tell which request answered.
 */
package jp.co.valvilio.recipe.presentation.edit;

import android.util.Log;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.RecipeEditCategoryListItem;

import rx.Subscriber;

class CollapseCategorySubscriber extends Subscriber {
    final RecipeEditPresenter presenter;
    final int requestCode;

    CollapseCategorySubscriber(RecipeEditPresenter presenter, int requestCode) {
        this.presenter = presenter;
        this.requestCode = requestCode;
    }

    @Override
    public void onNext(Object o) {
        showCollapsedCategories((List<RecipeEditCategoryListItem>) o);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only logged; the view gets no failure callback here, and its loading
        // indicator is cleared by the unsubscribe action.
        Log.w(RecipeEditPresenter.logTag, "collapseCategory error", e);
    }

    public void showCollapsedCategories(List<RecipeEditCategoryListItem> collapseResult) {
        presenter.view.onSuccess(requestCode, collapseResult);
    }
}
