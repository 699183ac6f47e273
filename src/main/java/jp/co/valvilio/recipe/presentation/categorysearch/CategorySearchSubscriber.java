/*
 * Receives the single suggestion list from CategorySearchPresenter.searchCategory and passes it to
 * the view. On completion it shows the searched keyword and then hides the loading indicator. On
 * error it logs the failure and only hides the loading indicator.
 */
package jp.co.valvilio.recipe.presentation.categorysearch;

import android.util.Log;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.CategoryListItem;

import rx.Subscriber;

class CategorySearchSubscriber extends Subscriber {

    final CategorySearchPresenter presenter;
    final String keyword;

    CategorySearchSubscriber(CategorySearchPresenter presenter, String keyword) {
        this.presenter = presenter;
        this.keyword = keyword;
    }

    @Override
    public void onCompleted() {
        presenter.view.showSearchedKeyword(keyword);
        presenter.view.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        Log.w(presenter.TAG, "doSearch error", e);
        presenter.view.hideLoading();
    }

    @Override
    public void onNext(Object t) {
        // The payload is the one list built by toList upstream, which is why it is cast to a list.
        onCategoriesLoaded((List<CategoryListItem>) t);
    }

    public void onCategoriesLoaded(List<CategoryListItem> categoryList) {
        presenter.view.showCategories(categoryList);
    }
}
