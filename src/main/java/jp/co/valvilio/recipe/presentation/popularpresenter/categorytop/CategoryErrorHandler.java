/*
 * onErrorReturn handler for the full category list request. It logs the error and substitutes an
 * empty list, so the category top page can still be built from the season categories.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.categorytop;

import android.util.Log;

import java.util.Collections;
import java.util.List;

import jp.co.valvilio.recipe.domain.entity.CategoryListItem;

import rx.functions.Func1;

/**
 * エラー時は空リストを返す
 */
class CategoryErrorHandler implements Func1<Throwable, List<CategoryListItem>> {
    final CategoryTopPresenter presenter;

    CategoryErrorHandler(CategoryTopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<CategoryListItem> call(Throwable throwable) {
        return emptyCategoryList(throwable);
    }

    public List<CategoryListItem> emptyCategoryList(Throwable e){
        Log.w(CategoryTopPresenter.TAG, "getCategoryList error", e);
        // The returned list is immutable, which is enough here because CategoryTopCombiner only
        // iterates over it.
        return Collections.emptyList();
    }
}
