/*
 * Routes the selected-category result for one view index to the view. Each category goes to
 * showResult, completion calls onLoadCompleted with no entity, and an error is logged and passed
 * to showError.
 */
package jp.co.valvilio.recipe.presentation.menutheme;

import android.util.Log;

import jp.co.valvilio.recipe.infrastructure.entity.net.CategoryEntity;

import rx.Subscriber;

class CategoryInfoSubscriber extends Subscriber<CategoryEntity.Category> {
    final MenuThemePresenter presenter;
    final int position;

    CategoryInfoSubscriber(MenuThemePresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onCompleted() {
        // Rx does not call this after onError, so a failed load never reports completion.
        presenter.view.onLoadCompleted(position, null);
    }

    @Override
    public void onError(Throwable e) {
        Log.w(MenuThemePresenter.TAG, "getCategoryInfo error", e);
        presenter.view.showError(position, e);
    }

    @Override
    public void onNext(CategoryEntity.Category category) {
        showCategory(category);
    }

    public void showCategory(CategoryEntity.Category category) {
        presenter.view.showResult(position, category);
    }
}
