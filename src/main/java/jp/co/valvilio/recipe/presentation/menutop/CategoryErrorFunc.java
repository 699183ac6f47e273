/*
 * Recovery step for the category half of the menu-top zip: any error from the category source is
 * logged and replaced by an empty list, so the zip still emits a result instead of failing.
 */
package jp.co.valvilio.recipe.presentation.menutop;

import android.util.Log;

import java.util.Collections;
import java.util.List;

import jp.co.valvilio.recipe.domain.entity.CategoryListItem;

import rx.functions.Func1;

class CategoryErrorFunc implements Func1<Throwable, List<CategoryListItem>> {

    final MenuTopPresenter presenter;

    CategoryErrorFunc(MenuTopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<CategoryListItem> call(Throwable throwable) {
        return fallbackCategoryList(throwable);
    }

    /**
     * @return {@link Collections#emptyList()}
     * @see MenuTopPresenter
     */
    public List<CategoryListItem> fallbackCategoryList(Throwable e) {
        Log.w(MenuTopPresenter.TAG, "getMenuCategoryList error", e);
        // The list is immutable, so MenuTopZipFunc can only iterate it.
        return Collections.emptyList();
    }
}
